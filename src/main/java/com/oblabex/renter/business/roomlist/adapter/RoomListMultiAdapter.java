/*
 * Binds a mixed list of room rows through BaseMultiItemQuickAdapter. Type 1 items use
 * room_list_item_new and are filled by bindRoomInfo; type 2 items use recommend_room_list_item and
 * are filled by bindRecommendRoomInfo. The library calls convert for each row it shows, and
 * convert routes through dispatchEntity by the holder's view type. Both binders follow one
 * pattern: hide empty fields, rebuild the dynamic tag rows from scratch, and format the price as a
 * two-style span. This matters because holders are recycled, so most views are set on both
 * branches for each new item. The Context given to the constructor is shared by both binders.
 */
package com.oblabex.renter.business.roomlist.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RecommendRoomInfo;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.view.RoundImageView;

import java.util.List;

/**
 * Declared without type arguments, so convert receives a plain Object and casts it; every item in
 * the data list must implement MultiItemEntity.
 */
public class RoomListMultiAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Used for dip conversion of the icon radius, for creating the tag ImageViews and in the Glide
     * calls; the tag sizes themselves are converted with the application instance instead.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A data item that is not a MultiItemEntity fails here with ClassCastException before any
        // binding happens.
        dispatchEntity(helper, (MultiItemEntity) item);
    }

    public RoomListMultiAdapter(Context context, List<MultiItemEntity> data) {
        // Each item in data is expected to report one of the two types registered below, so that a
        // layout exists for it.
        super(data);
        // 1: room item, 2: recommended room item
        addItemType(1, R.layout.room_list_item_new);
        addItemType(2, R.layout.recommend_room_list_item);

        this.context = context;
    }

    /**
     * Any view type other than 1 or 2 falls through the switch and leaves the row unbound. The
     * casts rely on type 1 entities being RoomInfo and type 2 entities being RecommendRoomInfo; a
     * mismatch throws ClassCastException.
     */
    protected void dispatchEntity(BaseViewHolder holder, MultiItemEntity entity) {
        switch (holder.getItemViewType()) {
            case 1: {
                bindRoomInfo(holder, (RoomInfo) entity);
                break;
            }

            case 2: {
                bindRecommendRoomInfo(holder, (RecommendRoomInfo) entity);
                break;
            }
        }
    }

    /**
     * Looks up every view first, then fills them only when roomInfo is non-null, so a null item
     * leaves the recycled row as it was. Title, description, subtitle and publish time are hidden
     * when empty rather than set to blank text, so their space collapses.
     */
    protected void bindRoomInfo(BaseViewHolder holder, RoomInfo roomInfo) {
        RoundImageView imgIcon = (RoundImageView) holder.getView(R.id.img_icon);
        TextView txtTitle = (TextView) holder.getView(R.id.txt_title);
        TextView txtDesc = (TextView) holder.getView(R.id.txt_desc);
        TextView txtInfo = (TextView) holder.getView(R.id.txt_info);
        ImageView imgLoc = (ImageView) holder.getView(R.id.img_loc);
        TextView txtSubwayInfo = (TextView) holder.getView(R.id.txt_subway_info);
        LinearLayout layoutAttrType = (LinearLayout) holder.getView(R.id.layout_attr_type);
        TextView txtPrice = (TextView) holder.getView(R.id.txt_price);
        TextView txtPublishTime = (TextView) holder.getView(R.id.txt_publishTime);
        TextView tvSimilarRooms = (TextView) holder.getView(R.id.tv_similar_rooms);
        LinearLayout llSimilarRooms = (LinearLayout) holder.getView(R.id.ll_similar_rooms);
        LinearLayout flNavigationLayout = (LinearLayout) holder.getView(R.id.fl_navigation_layout);
        View viewPlaceHolder = holder.getView(R.id.view_place_holder);
        LinearLayout llMonthpayEvent = (LinearLayout) holder.getView(R.id.ll_monthpay_event);
        LinearLayout llMoreRoom = (LinearLayout) holder.getView(R.id.ll_more_room);
        LinearLayout layoutDesc = (LinearLayout) holder.getView(R.id.layout_desc);
        ImageView ivCouponReduction = (ImageView) holder.getView(R.id.iv_coupon_reduction);
        ImageView ivAd = (ImageView) holder.getView(R.id.iv_ad);

        if (roomInfo != null) {
            if (!TextUtils.isEmpty(roomInfo.imageNew)) {
                // The corner radius and the image are applied only when imageNew is non-empty;
                // with an empty value this icon view is not touched.
                imgIcon.setRectAdius(DisplayUtil.dip2px(context, 4.0F));
                Glide.b(context).a(roomInfo.imageNew).a(imgIcon);
            }
            if (TextUtils.isEmpty(roomInfo.title)) {
                txtTitle.setVisibility(View.GONE);
            } else {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(roomInfo.title);
            }

            if (TextUtils.isEmpty(roomInfo.detailDesc)) {
                txtDesc.setVisibility(View.GONE);
            } else {
                txtDesc.setVisibility(View.VISIBLE);
                txtDesc.setText(roomInfo.detailDesc);
            }

            //副标题
            if (TextUtils.isEmpty(roomInfo.subtitleNew)) {
                txtInfo.setVisibility(View.GONE);
            } else {
                txtInfo.setVisibility(View.VISIBLE);
                txtInfo.setText(roomInfo.subtitleNew);
            }

            //地铁站点
            if (roomInfo.metroInfo != null && roomInfo.metroInfo.size() > 0) {
                // Only the first metro entry is shown. With a null or empty list the text is
                // cleared and the location pin hidden, so no station from a previous row remains.
                txtSubwayInfo.setText(roomInfo.metroInfo.get(0));
                imgLoc.setVisibility(View.VISIBLE);
            } else {
                txtSubwayInfo.setText("");
                imgLoc.setVisibility(View.GONE);
            }

            //是否有优惠券减免标识
            if (roomInfo.hasCouponReduction != null) {
                // Shown only for the value 1; null, 0 or any other value hides the badge.
                ivCouponReduction.setVisibility(roomInfo.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
            } else {
                ivCouponReduction.setVisibility(View.GONE);
            }

            //type label
            if (roomInfo.rentTypeConfig != null && roomInfo.rentTypeConfig.size() > 0) {
                layoutAttrType.removeAllViews();//先移除所有的子View再动态加入,防止View重复加入
                for (KeyAndValue keyAndValue : roomInfo.rentTypeConfig) {
                    // Each tag gets a fresh ImageView capped at 16 dp high, with adjusted bounds
                    // so the width follows the image's aspect ratio, and with a 4 dp right margin
                    // between tags.
                    ImageView ivTag = new ImageView(context);
                    ivTag.setMaxHeight(DisplayUtil.dip2px(MogoApplication.getInstance(), 16.0F));
                    ivTag.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 4.0F);
                    ivTag.setLayoutParams(params);
                    // The tag image path is the entry's value with ".png" appended; for example, a
                    // value "a/b" gives "a/b.png".
                    Glide.b(context).a(keyAndValue.value + ".png").a(ivTag);
                    layoutAttrType.addView(ivTag);
                }
            } else {
                // Clearing when the list is empty keeps a recycled row from showing the previous
                // item's tags.
                layoutAttrType.removeAllViews();
            }

            if (roomInfo.offers != null && roomInfo.offers.size() > 0) {
                llMonthpayEvent.setVisibility(View.VISIBLE);
                llMonthpayEvent.removeAllViews();
                for (KeyAndValue kv : roomInfo.offers) {
                    ImageView imageTag = new ImageView(context);
                    imageTag.setAdjustViewBounds(true);
                    // Offer logos use a fixed 50 x 20 dp box, unlike the wrap-content type tags.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(MogoApplication.getInstance(), 50.0F),DisplayUtil.dip2px(MogoApplication.getInstance(), 20.0F));
                    imageTag.setLayoutParams(params);
                    Glide.b(context).a(kv.keyLogo).a(imageTag);
                    llMonthpayEvent.addView(imageTag);
                }
            } else {
                // Emptied as well as hidden, so a later visible state never starts with the
                // previous item's badges.
                llMonthpayEvent.removeAllViews();
                llMonthpayEvent.setVisibility(View.GONE);
            }

            //价格
            if (!TextUtils.isEmpty(roomInfo.showPrice)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // The suffix 元/月起 is used only when maxShowPrice is set, showPrice is all digits,
                // and showPrice is below maxShowPrice. For example, "3500" with 4200 gives 元/月起,
                // while "3500" with 3500, or a non-numeric price, gives 元/月. The &&
                // short-circuits, so isDigitsOnly runs before Integer.valueOf and non-numeric text
                // is never parsed.
                if (roomInfo.maxShowPrice != null && TextUtils.isDigitsOnly(roomInfo.showPrice) && Integer.valueOf(roomInfo.showPrice) < roomInfo.maxShowPrice) {
                    ssb.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月起");
                } else {
                    ssb.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月");
                }
                // The bold span covers the formatted price from 0 to its length L, and the 0.75
                // size span covers the suffix from L to the end. formatPrice is called again for
                // each bound, so both spans line up only if it returns the same text each time.
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(roomInfo.showPrice).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(roomInfo.showPrice).length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                txtPrice.setText(ssb);
            } else {
                // An empty price clears the text but keeps the view visible, unlike the other text
                // fields.
                txtPrice.setText("");
            }

            // The similar-rooms, placeholder, navigation, more-room and description sections exist
            // in this layout but are always hidden for plain room rows.
            llSimilarRooms.setVisibility(View.GONE);
            tvSimilarRooms.setVisibility(View.GONE);

            if (TextUtils.isEmpty(roomInfo.lastPublishTimeText)) {
                txtPublishTime.setVisibility(View.GONE);
            } else {
                txtPublishTime.setVisibility(View.VISIBLE);
                txtPublishTime.setText(roomInfo.lastPublishTimeText);
            }

            viewPlaceHolder.setVisibility(View.GONE);
            flNavigationLayout.setVisibility(View.GONE);
            llMoreRoom.setVisibility(View.GONE);

            // The ad badge is visible only when an icon URL is present, and is hidden otherwise so
            // a recycled row drops it.
            if(!TextUtils.isEmpty(roomInfo.adIconUrl)) {
                ivAd.setVisibility(View.VISIBLE);
                Glide.b(context).a(roomInfo.adIconUrl).a(ivAd);
            } else {
                ivAd.setVisibility(View.GONE);
            }

            layoutDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same steps as bindRoomInfo for the fields the recommend layout shares. It leaves
     * out the offer badges and the sections bindRoomInfo always hides, and it looks up none of
     * those views.
     */
    protected void bindRecommendRoomInfo(BaseViewHolder holder, RecommendRoomInfo roomInfo) {
        RoundImageView imgIcon = (RoundImageView)holder.getView(R.id.img_icon);
        ImageView ivCouponReduction = (ImageView) holder.getView(R.id.iv_coupon_reduction);
        TextView txtTitle = (TextView)holder.getView(R.id.txt_title);
        TextView txtDesc = (TextView)holder.getView(R.id.txt_desc);
        TextView txtInfo = (TextView)holder.getView(R.id.txt_info);
        ImageView imgLoc = (ImageView)holder.getView(R.id.img_loc);
        TextView txtSubwayInfo = (TextView)holder.getView(R.id.txt_subway_info);
        LinearLayout layoutAttrType = (LinearLayout) holder.getView(R.id.layout_attr_type);
        TextView txtPrice = (TextView)holder.getView(R.id.txt_price);
        TextView txtPublishTime = (TextView)holder.getView(R.id.txt_publishTime);
        ImageView ivAd = (ImageView) holder.getView(R.id.iv_ad);

        if (roomInfo != null) {
            if (!TextUtils.isEmpty(roomInfo.imageNew)) {
                imgIcon.setRectAdius(DisplayUtil.dip2px(context, 4.0F));
                Glide.b(context).a(roomInfo.imageNew).a(imgIcon);
            }
            if (TextUtils.isEmpty(roomInfo.title)) {
                txtTitle.setVisibility(View.GONE);
            } else {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(roomInfo.title);
            }

            if (TextUtils.isEmpty(roomInfo.detailDesc)) {
                txtDesc.setVisibility(View.GONE);
            } else {
                txtDesc.setVisibility(View.VISIBLE);
                txtDesc.setText(roomInfo.detailDesc);
            }

            //副标题
            if (TextUtils.isEmpty(roomInfo.subtitleNew)) {
                txtInfo.setVisibility(View.GONE);
            } else {
                txtInfo.setVisibility(View.VISIBLE);
                txtInfo.setText(roomInfo.subtitleNew);
            }

            //地铁站点
            if (roomInfo.metroInfo != null && roomInfo.metroInfo.size() > 0) {
                txtSubwayInfo.setText(roomInfo.metroInfo.get(0));
                imgLoc.setVisibility(View.VISIBLE);
            } else {
                txtSubwayInfo.setText("");
                imgLoc.setVisibility(View.GONE);
            }

            //是否有优惠券减免标识
            if (roomInfo.hasCouponReduction != null) {
                ivCouponReduction.setVisibility(roomInfo.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
            } else {
                ivCouponReduction.setVisibility(View.GONE);
            }

            //type label
            if (roomInfo.rentTypeConfig != null && roomInfo.rentTypeConfig.size() > 0) {
                layoutAttrType.removeAllViews();//先移除所有的子View再动态加入,防止View重复加入
                for (KeyAndValue keyAndValue : roomInfo.rentTypeConfig) {
                    ImageView ivTag = new ImageView(context);
                    ivTag.setMaxHeight(DisplayUtil.dip2px(MogoApplication.getInstance(), 16.0F));
                    ivTag.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 4.0F);
                    ivTag.setLayoutParams(params);
                    Glide.b(context).a(keyAndValue.value + ".png").a(ivTag);
                    layoutAttrType.addView(ivTag);
                }
            } else {
                layoutAttrType.removeAllViews();
            }

            //价格
            if (!TextUtils.isEmpty(roomInfo.showPrice)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Same suffix rule as the room row: 元/月起 only when showPrice is numeric and below
                // a non-null maxShowPrice.
                if (roomInfo.maxShowPrice != null && TextUtils.isDigitsOnly(roomInfo.showPrice) && Integer.valueOf(roomInfo.showPrice) < roomInfo.maxShowPrice) {
                    ssb.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月起");
                } else {
                    ssb.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月");
                }
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(roomInfo.showPrice).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(roomInfo.showPrice).length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                txtPrice.setText(ssb);
            } else {
                txtPrice.setText("");
            }

            if (TextUtils.isEmpty(roomInfo.lastPublishTimeText)) {
                txtPublishTime.setVisibility(View.GONE);
            } else {
                txtPublishTime.setVisibility(View.VISIBLE);
                txtPublishTime.setText(roomInfo.lastPublishTimeText);
            }

            if(!TextUtils.isEmpty(roomInfo.adIconUrl)) {
                ivAd.setVisibility(View.VISIBLE);
                Glide.b(context).a(roomInfo.adIconUrl).a(ivAd);
            } else {
                ivAd.setVisibility(View.GONE);
            }
        }
    }
}
