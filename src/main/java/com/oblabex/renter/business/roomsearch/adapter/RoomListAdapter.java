/*
 * Fills each row of the room search list from a RoomInfo: cover image, title, subtitle, first
 * metro line, coupon badge, rent-type and monthly-pay logos, price and publish time.
 * newItemViewHolder inflates the row, and its ItemViewHolder binds the views. bindItem then sets
 * each part it touches, showing or hiding it by whether the bean holds data, so a recycled row
 * drops the previous item's data in those parts. Image loads go through Glide tied to the owning
 * fragment, and the row is filled only while that fragment is added.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.view.RoundImageView;

public class RoomListAdapter extends BaseRecyclerAdapter<RoomInfo, RoomListAdapter.ItemViewHolder> {
    /**
     * Supplies the context, and Glide ties its image loads to this fragment's lifecycle.
     */
    private Fragment fragment;

    /**
     * Starts with no list. The fragment gives the rows their context and loads their images.
     */
    protected RoomListAdapter(Fragment fragment) {
        super(fragment.getContext(), null);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(ItemViewHolder holder, RoomInfo bean, int position) {
        if (bean == null) return;
        // Glide.with(fragment) cannot start a load on a fragment that is not attached. While the
        // fragment is detached, the row's content is left as it was, and only the description
        // layout at the end is hidden.
        if (fragment.isAdded()) {
            // With no imageNew the view is cleared, so a recycled row does not show the previous
            // item's image.
            if (!TextUtils.isEmpty(bean.imageNew)) {
                // The value passed is 4dp converted to pixels for the current screen density.
                holder.mImgIcon.setRectAdius(DisplayUtil.dpToPx(fragment.getContext(), 4f));
                Glide.with(fragment).load(bean.imageNew).into(holder.mImgIcon);
            } else {
                Glide.with(fragment).clear(holder.mImgIcon);
            }

            if (bean.attributeConfig != null && bean.attributeConfig.size() > 0) {
            }
            // This layout is emptied on every bind and never refilled here, so the attribute
            // layout stays blank.
            holder.mLayoutAttr.removeAllViews();
            if (TextUtils.isEmpty(bean.title)) {
                holder.mTxtTitle.setVisibility(View.GONE);
            } else {
                holder.mTxtTitle.setVisibility(View.VISIBLE);
                holder.mTxtTitle.setText(bean.title);
            }
            if (TextUtils.isEmpty(bean.subtitleNew)) {
                holder.mTxtInfo.setVisibility(View.GONE);
            } else {
                holder.mTxtInfo.setVisibility(View.VISIBLE);
                holder.mTxtInfo.setText(bean.subtitleNew);
            }
            // Only the first metro entry is shown. With no entries, the text is blanked and the
            // location icon is hidden.
            if (bean.metroInfo != null && bean.metroInfo.size() > 0) {
                holder.mTxtSubwayInfo.setText(bean.metroInfo.get(0));
                holder.mImgLoc.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtSubwayInfo.setText("");
                holder.mImgLoc.setVisibility(View.GONE);
            }
            // hasCouponReduction is a nullable Integer. Only exactly 1 shows the badge; null or
            // any other value hides it.
            if (bean.hasCouponReduction != null) {
                holder.ivCouponReduction.setVisibility(bean.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.ivCouponReduction.setVisibility(View.GONE);
            }
            if (bean.rentTypeConfig != null && bean.rentTypeConfig.size() > 0) {
                // Children are removed before adding, so a recycled row does not stack this item's
                // icons on top of the last item's.
                holder.mLayoutAttrType.removeAllViews();
                for (KeyAndValue value : bean.rentTypeConfig) {
                    ImageView img = new ImageView(context);
                    img.setMaxHeight(DisplayUtil.dpToPx(MogoApplication.getInstance(), 16f));
                    img.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = DisplayUtil.dpToPx(MogoApplication.getInstance(), 4f);
                    img.setLayoutParams(lp);
                    // The image address is the entry's value with .png appended. A max height of
                    // 16dp plus adjustViewBounds keeps each icon's aspect ratio, with 4dp between
                    // icons.
                    Glide.with(fragment).load(value.value + ".png").into(img);
                    holder.mLayoutAttrType.addView(img);
                }
            } else {
                holder.mLayoutAttrType.removeAllViews();
            }

            //判断是否有月付活动
            if (bean.offers != null && bean.offers.size() > 0) {
                // Each offer is drawn as a fixed 50 by 20 dp logo loaded from keyLogo. With no
                // offers, the strip is emptied and hidden.
                holder.ll_monthpay_event.setVisibility(View.VISIBLE);
                holder.ll_monthpay_event.removeAllViews();
                for (KeyAndValue value : bean.offers) {
                    ImageView img = new ImageView(context);
                    img.setAdjustViewBounds(true);
                    img.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(MogoApplication.getInstance(), 50f), DisplayUtil.dpToPx(MogoApplication.getInstance(), 20f)));
                    Glide.with(fragment).load(value.keyLogo).into(img);
                    holder.ll_monthpay_event.addView(img);
                }
            } else {
                holder.ll_monthpay_event.removeAllViews();
                holder.ll_monthpay_event.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.showPrice)) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // The null check runs first so maxShowPrice is not unboxed when it is absent, and
                // isDigitsOnly keeps Integer.valueOf from receiving non-digit text. Example:
                // showPrice 2800 with maxShowPrice 3200 gets the 元/月起 suffix, while 3200 with
                // 3200, or a price with non-digits, gets plain 元/月.
                if (bean.maxShowPrice != null
                        && TextUtils.isDigitsOnly(bean.showPrice)
                        && Integer.valueOf(bean.showPrice) < bean.maxShowPrice) {
                    sb.append(DisplayUtil.formatPrice(bean.showPrice)).append("元/月起");
                } else {
                    sb.append(DisplayUtil.formatPrice(bean.showPrice)).append("元/月");
                }
                // The bold span covers exactly the formatted price, because its end is measured
                // with the same formatPrice call used when appending. The unit text after the
                // price is drawn at 0.75 of the size.
                sb.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(bean.showPrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sb.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(bean.showPrice).length(), sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mTxtPrice.setText(sb);
            } else {
                holder.mTxtPrice.setText("");
            }

            // 同户型的房间
            holder.mLlSimilarRooms.setVisibility(View.GONE);
            // The similar-rooms list and its label are hidden on every bind, whatever the bean
            // holds.
            holder.mTvSimilarRooms.setVisibility(View.GONE);

            // 发布时间
            if (TextUtils.isEmpty(bean.lastPublishTimeText)) {
                holder.mTxtPublishTime.setVisibility(View.GONE);
            } else {
                holder.mTxtPublishTime.setVisibility(View.VISIBLE);
                holder.mTxtPublishTime.setText(bean.lastPublishTimeText);
            }
            // The placeholder and the navigation block are hidden on every bind, as is the
            // more-rooms layout below.
            holder.mViewPlaceHolder.setVisibility(View.GONE);

            holder.mFlNavigationLayout.setVisibility(View.GONE);

            //该公寓更多房间 隐藏
            holder.ll_more_room.setVisibility(View.GONE);
        }
        // This runs even when the fragment is detached, so the description layout is hidden on
        // every bind with a non-null bean.
        holder.ll_apart_desc.setVisibility(View.GONE);
    }

    /**
     * Inflating with a null parent drops the layout root's own size attributes, so full width and
     * content height are set here explicitly.
     */
    @Override
    public ItemViewHolder newItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.room_list_item_new, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    /**
     * Fields are package-private because RoomListAdapter$ItemViewHolder_ViewBinding assigns them
     * directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.ll_monthpay_event) // 月付活动
        LinearLayout ll_monthpay_event;

        @BindView(R.id.ll_more_room)
        LinearLayout ll_more_room;
        /**
         * Uses the androidx RecyclerView class, unlike the support-library RecyclerView whose
         * ViewHolder this class extends.
         */
        @BindView(R.id.rv_room_like)
        androidx.recyclerview.widget.RecyclerView mRvRoomLike;
        @BindView(R.id.layout_desc)
        LinearLayout ll_apart_desc;
        @BindView(R.id.txt_type)
        TextView mTvapartType;

        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
