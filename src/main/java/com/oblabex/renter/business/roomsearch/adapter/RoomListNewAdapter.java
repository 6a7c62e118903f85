/*
 * Fills room_list_item_new rows for a room list, with BaseQuickAdapter creating holders and
 * calling convert for each item shown. convert wraps the row's view in a new ItemViewHolder, whose
 * ButterKnife binding looks up 26 views, and passes it with the RoomInfo to bindItem. Most views
 * are written only while the fragment is added, since their image loads and dp conversions go
 * through it, but the ad icon and the description layout are set even when it is not. Each branch
 * resets its view on empty data, so a recycled row does not keep text, images or logos from its
 * previous room.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.view.RoundImageView;

import java.util.List;

/**
 * Quick adapter for room_list_item_new rows, bound through this class's ItemViewHolder.
 */
public class RoomListNewAdapter extends BaseQuickAdapter {

    /**
     * Ties Glide loads to this fragment's lifecycle and supplies the context for the image corner
     * radius, and bindItem checks isAdded on it before using it.
     */
    private Fragment fragment;
    private RoomListAdapterNew.OnNavigationClickListener listener;

    /**
     * The row's views are bound through an ItemViewHolder wrapping the holder's item view.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A new ItemViewHolder, with its 26 lookups, is built for each bind, and the item must be
        // a RoomInfo or the cast throws.
        bindItem(new ItemViewHolder(helper.itemView), (RoomInfo) item);
    }

    /**
     * data becomes BaseQuickAdapter's item list, and every row uses room_list_item_new.
     */
    public RoomListNewAdapter(Fragment fragment, List<RoomInfo> data) {
        super(R.layout.room_list_item_new, data);
        this.fragment = fragment;

    }

    /**
     * A null item leaves the row untouched.
     */
    protected void bindItem(ItemViewHolder viewHolder, RoomInfo item) {
        if (item != null) {
            // Glide.with(fragment) and fragment.getContext need an attached fragment, so a row
            // bound while the fragment is not added skips everything up to the ad icon and keeps
            // its old content there.
            if (fragment.isAdded()) {
                if (!TextUtils.isEmpty(item.imageNew)) {
                    // The 4 dp corner radius is converted with the fragment's context and set only
                    // when there is an image to show.
                    viewHolder.mImgIcon.setRectAdius(DisplayUtil.dip2px(fragment.getContext(), 4));
                    Glide.with(fragment).load(item.imageNew)
                            .into(viewHolder.mImgIcon);

                } else {
                    // Clearing cancels any load still pending for this recycled view and removes
                    // its old image, so an earlier room's picture does not land in this row.
                    Glide.with(fragment).clear(viewHolder.mImgIcon);
                }
                if (item.attributeConfig != null && item.attributeConfig.size() > 0) {
                }
                // This layout is emptied on every bind, and nothing is added back to it.
                viewHolder.mLayoutAttr.removeAllViews();
                if (TextUtils.isEmpty(item.title)) {
                    viewHolder.mTxtTitle.setVisibility(View.GONE);
                } else {
                    viewHolder.mTxtTitle.setVisibility(View.VISIBLE);
                    viewHolder.mTxtTitle.setText(item.title);
                }
                if (!TextUtils.isEmpty(item.detailDesc)) {
                    viewHolder.mTxtDesc.setText(item.detailDesc);
                    viewHolder.mTxtDesc.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mTxtDesc.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(item.subtitleNew)) {
                    viewHolder.mTxtInfo.setVisibility(View.GONE);
                } else {
                    viewHolder.mTxtInfo.setVisibility(View.VISIBLE);
                    viewHolder.mTxtInfo.setText(item.subtitleNew);
                }
                if (item.metroInfo != null && item.metroInfo.size() > 0) {
                    // Only the first metro entry is shown. With none, the text is blanked and only
                    // the location icon hides, while the text view itself stays visible.
                    viewHolder.mTxtSubwayInfo.setText(item.metroInfo.get(0));
                    viewHolder.mImgLoc.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mTxtSubwayInfo.setText("");
                    viewHolder.mImgLoc.setVisibility(View.GONE);
                }

                if (item.hasCouponReduction != null) {
                    // Only the value 1 shows the coupon badge, and 0, any other number or null
                    // hides it.
                    viewHolder.ivCouponReduction.setVisibility(item.hasCouponReduction==1?View.VISIBLE:View.GONE);
                } else {
                    viewHolder.ivCouponReduction.setVisibility(View.GONE);
                }

                if (item.rentTypeConfig != null && item.rentTypeConfig.size() > 0) {
                    // Clearing before the loop stops a recycled row from stacking the previous
                    // room's tags next to the new ones.
                    viewHolder.mLayoutAttrType.removeAllViews();
                    for (KeyAndValue name : item.rentTypeConfig) {
                        ImageView imageHead = new ImageView(mContext);
                        // Tag images keep their aspect ratio up to 16 dp high and sit 4 dp apart.
                        // Each is loaded from the entry's value with ".png" appended, so the value
                        // "a/b" loads "a/b.png".
                        imageHead.setMaxHeight(DisplayUtil.dip2px(MogoApplication.getInstance(),16));
                        imageHead.setAdjustViewBounds(true);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 4);
                        imageHead.setLayoutParams(layoutParams);
                        Glide.with(fragment).load(name.value + ".png").into(imageHead);
                        viewHolder.mLayoutAttrType.addView(imageHead);
                    }
                } else {
                    viewHolder.mLayoutAttrType.removeAllViews();
                }

                if (item.offers != null && item.offers.size() > 0) {
                    viewHolder.ll_monthpay_event.setVisibility(View.VISIBLE);
                    viewHolder.ll_monthpay_event.removeAllViews();
                    for (KeyAndValue name : item.offers) {
                        ImageView imageHead = new ImageView(mContext);
                        imageHead.setAdjustViewBounds(true);
                        // Offer logos get a fixed 50 by 20 dp box, the same size the inner list
                        // adapter uses.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(MogoApplication.getInstance(), 50), DisplayUtil.dip2px(MogoApplication.getInstance(), 20));
                        imageHead.setLayoutParams(layoutParams);
                        Glide.with(fragment).load(name.keyLogo).into(imageHead);
                        viewHolder.ll_monthpay_event.addView(imageHead);
                    }
                } else {
                    viewHolder.ll_monthpay_event.removeAllViews();
                    viewHolder.ll_monthpay_event.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.showPrice)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // isDigitsOnly keeps text such as "2,500" away from Integer.valueOf. With
                    // showPrice "2500" and maxShowPrice 3000, the "元/月起" suffix is chosen, while a
                    // maximum of 2500 or null gives "元/月".
                    if (item.maxShowPrice != null && TextUtils.isDigitsOnly(item.showPrice)
                            && Integer.valueOf(item.showPrice) < item.maxShowPrice) {
                        builder.append(DisplayUtil.formatPrice(item.showPrice)).append("元/月起");
                    } else {
                        builder.append(DisplayUtil.formatPrice(item.showPrice)).append("元/月");
                    }
                    // 价格数字加粗，单位缩小
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(item.showPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The bold span ends and this 0.75 span begins at the formatted number's
                    // length. For a four-character formatted number, the bold part covers indexes
                    // 0 to 3 and the smaller size covers the suffix after it.
                    builder.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(item.showPrice).length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    viewHolder.mTxtPrice.setText(builder);
                } else {
                    viewHolder.mTxtPrice.setText("");
                }

                // These similar-rooms views, and the placeholder, navigation and more-rooms views
                // below, are hidden for every item whatever its data.
                viewHolder.mLlSimilarRooms.setVisibility(View.GONE);
                viewHolder.mTvSimilarRooms.setVisibility(View.GONE);

                if (TextUtils.isEmpty(item.lastPublishTimeText)) {
                    viewHolder.mTxtPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolder.mTxtPublishTime.setVisibility(View.VISIBLE);
                    viewHolder.mTxtPublishTime.setText(item.lastPublishTimeText);
                }
                viewHolder.mViewPlaceHolder.setVisibility(View.GONE);
                viewHolder.mFlNavigationLayout.setVisibility(View.GONE);
                viewHolder.ll_more_room.setVisibility(View.GONE);
            }
            // This load goes through the application instead of the fragment, so it runs outside
            // the isAdded check and still updates the ad icon when the fragment is not added.
            if (!TextUtils.isEmpty(item.adIconUrl)) {
                viewHolder.ivAd.setVisibility(View.VISIBLE);
                Glide.with(MogoApplication.getInstance()).load(item.adIconUrl).into(viewHolder.ivAd);
            } else {
                viewHolder.ivAd.setVisibility(View.GONE);
            }

            // The description layout is hidden for every non-null item, whether or not the
            // fragment is added.
            viewHolder.ll_apart_desc.setVisibility(View.GONE);
        }
    }

    public void setListener(RoomListAdapterNew.OnNavigationClickListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills these fields through RoomListNewAdapter$ItemViewHolder_ViewBinding,
     * and each annotated id must exist in the row layout with a matching view class.
     */
    class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.img_icon)
        RoundImageView mImgIcon;
        @BindView(R.id.layout_attr)
        LinearLayout mLayoutAttr;
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_info)
        TextView mTxtInfo;
        @BindView(R.id.img_loc)
        ImageView mImgLoc;
        @BindView(R.id.txt_subway_info)
        TextView mTxtSubwayInfo;
        @BindView(R.id.layout_attr_type)
        LinearLayout mLayoutAttrType;
        @BindView(R.id.txt_price)
        TextView mTxtPrice;
        @BindView(R.id.txt_publishTime)
        TextView mTxtPublishTime;
        @BindView(R.id.tv_similar_rooms)
        TextView mTvSimilarRooms;
        @BindView(R.id.ll_similar_rooms)
        LinearLayout mLlSimilarRooms;
        @BindView(R.id.diliver_one)
        View mDiliverOne;
        @BindView(R.id.img_traffic_mode)
        ImageView mImgTrafficMode;
        @BindView(R.id.tv_navigation)
        TextView mTvNavigation;
        @BindView(R.id.tv_navigation_publish_time)
        TextView mTvNavigationPublishTime;
        @BindView(R.id.fl_navigation_layout)
        LinearLayout mFlNavigationLayout;
        @BindView(R.id.ll_parent_item)
        LinearLayout mLlParentItem;
        @BindView(R.id.view_place_holder)
        View mViewPlaceHolder;
        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event;
        @BindView(R.id.ll_more_room)
        LinearLayout ll_more_room;
        @BindView(R.id.rv_room_like)
        RecyclerView mRvRoomLike;
        @BindView(R.id.layout_desc)
        LinearLayout ll_apart_desc;
        @BindView(R.id.txt_type)
        TextView mTvapartType;
        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;
        @BindView(R.id.iv_ad)
        ImageView ivAd;
        @BindView(R.id.txt_desc)
        TextView mTxtDesc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor makes the fields ready as soon as convert builds the
            // holder, and a missing view throws at that point.
            ButterKnife.bind(this, itemView);
        }
    }
}
