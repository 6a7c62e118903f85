/*
 * Binds RoomRecommend entries into recommendation rows: picture, title, description, info,
 * location, ad and hot-label icons, attribute label icons, and a styled price. For each bound row,
 * convert records the row's Context, tags the item view with its item, decides whether the room is
 * an ad, logs a view event once per room id and installs a click listener. A click opens the room
 * detail through RoomDetailRequest and logs a click event. Both events carry a source type chosen
 * by listType.
 */
package com.oblabex.renter.room.adapter;

import android.app.Activity;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.lib.mgutils.DisplayUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.RoomRecommend;
import com.oblabex.renter.common.utils.AdvertisementUtils;
import com.oblabex.renter.common.utils.NumericUtils;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：猜你喜欢adapter
 */
public class RoomRecommendListAdapter extends BaseQuickAdapter<RoomRecommend, RoomRecommendListAdapter.RoomListViewHolder> {

    /**
     * Set from the last bound row in convert, which also installs the click listeners, so it is
     * set before any click reaches onRoomItemClick.
     */
    private Context context;

    /**
     * Keyed by room id, so a room bound at two positions logs only one view event.
     */
    private List<String> reportedRoomIds = new ArrayList<>();
    /**
     * A value of 1 selects the wish source strings; the default 0, or any other value, selects the
     * search ones.
     */
    private int listType;


    protected RoomRecommendListAdapter() {
        super(0);
    }
    /**
     * Reads the room id and source type from the view's tag, which convert set to the bound item.
     * roomInfo is used only for the landlord type. position and isAd are the values captured when
     * the row was bound.
     */
    private void onRoomItemClick(String sourceType, int position,boolean isAd, RoomRecommend roomInfo, View v) {
        RoomRecommend room = (RoomRecommend) v.getTag();
        // The two branches differ only in the source label given to the detail request.
        if (listType==1){
            RoomDetailRequest.newBuilder()
                    .setRoomId(room.roomId)
                    .setSourceType(room.sourceType)
                    .setSource("WishFragment")
                    .build()
                    .navigate(context);
        }else {
            RoomDetailRequest.newBuilder()
                    .setRoomId(room.roomId)
                    .setSourceType(room.sourceType)
                    .setSource("NewRoomListWithFilterFragment")
                    .build()
                    .navigate(context);
        }


        // contentType is 1 for an ad and 0 otherwise. roomInfo.sourceType must be empty, which is
        // sent as 0, or an integer string, or parseInt throws NumberFormatException.
        JSONObject jsonObject = new GrowingIOEvent()
                .click()
                .sourceType(sourceType)
                .position(position+1)
                .roomId(room.roomId)
                .contentType(isAd ? 1 : 0)
                .landlordType(TextUtils.isEmpty(roomInfo.sourceType) ? 0 : Integer.parseInt(roomInfo.sourceType))
                .toJson();
        GIOUtil.getIntance().addGIOEvent((Activity) context, "recommend_house", 1, jsonObject);
    }

    @Override
    protected void convert(RoomListViewHolder helper, RoomRecommend item) {
        if (item == null) return;
        // Must be stored first, because the event call, Glide and the dp conversions below all
        // read this field.
        context = helper.itemView.getContext();
        helper.itemView.setTag(item);
        boolean isAd = false;
        // adLabel wins over adIconUrl: when adLabel is present, adIconUrl is never consulted, here
        // or for ivAd below.
        if (item.adLabel != null) {
            isAd = AdvertisementUtils.isAdvertisement(item.adLabel.iconPicUrl);
        } else if (!TextUtils.isEmpty(item.adIconUrl)){
            isAd = AdvertisementUtils.isAdvertisement(item.adIconUrl);
        }
        String sourceType = listType==1?"wish_recommend":"search_recommend";
        // Header rows are subtracted so the first room is position 0, which is sent as 1.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (!reportedRoomIds.contains(item.roomId)){
            reportedRoomIds.add(item.roomId);
            JSONObject jsonObject = new GrowingIOEvent()
                    .view()
                    .sourceType(sourceType)
                    .position(position+1)
                    .roomId(item.roomId + "")
                    .contentType(isAd ? 1 : 0)
                    .landlordType(TextUtils.isEmpty(item.sourceType) ? 0 : Integer.parseInt(item.sourceType))
                    .toJson();
            GIOUtil.getIntance().addGIOEvent((Activity) context, "recommend_house", 1, jsonObject);

        }

        // isAd is reassigned above, so it is copied into a final local that the lambda can
        // capture.
        boolean finalIsAd = isAd;
        helper.itemView.setOnClickListener(v->
              onRoomItemClick(sourceType,position, finalIsAd,item,v)
        );

        if (!TextUtils.isEmpty(item.pictureUrl)) {
            helper.mImgIcon.setRectAdius(DisplayUtil.dpToPx(context, 4.0F));
            Glide.with(context)
                    .load(item.pictureUrl)
                    .into(helper.mImgIcon);
        } else {
            // Clearing cancels any pending load and empties the icon, so a recycled row drops the
            // previous room's picture.
            Glide.with(context).clear(helper.mImgIcon);
        }

        if (TextUtils.isEmpty(item.title)) {
            helper.mTxtTitle.setVisibility(View.GONE);
        } else {
            helper.mTxtTitle.setVisibility(View.VISIBLE);
            helper.mTxtTitle.setText(item.title);
        }

        if (!TextUtils.isEmpty(item.detailDesc)) {
            helper.mTxtDesc.setText(item.detailDesc);
            helper.mTxtDesc.setVisibility(View.VISIBLE);
        } else {
            helper.mTxtDesc.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.subTitle)) {
            helper.mTxtInfo.setVisibility(View.GONE);
        } else {
            helper.mTxtInfo.setVisibility(View.VISIBLE);
            helper.mTxtInfo.setText(item.subTitle);
        }

        // With no location, the text is cleared and the pin icon is hidden; the text view itself
        // stays visible.
        if (!TextUtils.isEmpty(item.location)) {
            helper.mTxtSubwayInfo.setText(item.location);
            helper.mImgLoc.setVisibility(View.VISIBLE);
        } else {
            helper.mTxtSubwayInfo.setText("");
            helper.mImgLoc.setVisibility(View.GONE);
        }

        if (item.adLabel != null) {
            helper.ivAd.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.adLabel.iconPicUrl).into(helper.ivAd);
        } else if (!TextUtils.isEmpty(item.adIconUrl)) {
            helper.ivAd.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.adIconUrl).into(helper.ivAd);
        } else
            helper.ivAd.setVisibility(View.GONE);

        if (item.hotLabel != null && !TextUtils.isEmpty(item.hotLabel.iconPicUrl)) {
            Glide.with(context).load(item.hotLabel.iconPicUrl).into(helper.ivCouponReduction);
            helper.ivCouponReduction.setVisibility(View.VISIBLE);
        } else {
            helper.ivCouponReduction.setVisibility(View.GONE);
        }

        if (item.labels != null && !item.labels.isEmpty()) {
            // Removing old children first stops a recycled row from piling up icons from earlier
            // binds.
            helper.mLayoutAttrType.removeAllViews();
            for (RoomRecommend.RoomLabel label : item.labels) {
                ImageView imageView = new ImageView(context);
                imageView.setMaxHeight(DisplayUtil.dpToPx(context, 14.0F));
                imageView.setAdjustViewBounds(true);
                // -2 is WRAP_CONTENT. Each icon is capped at 14dp high, keeps its aspect through
                // adjustViewBounds, and sits 4dp from the next icon.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.rightMargin = DisplayUtil.dpToPx(context, 4.0F);
                imageView.setLayoutParams(params);
                Glide.with(context).load(label.iconPicUrl + ".png").into(imageView);
                helper.mLayoutAttrType.addView(imageView);
            }
        } else {
            helper.mLayoutAttrType.removeAllViews();
        }


        if (!TextUtils.isEmpty(item.showPrice)) {
            SpannableStringBuilder priceSpan = new SpannableStringBuilder();
            // The suffix with 起 is used whenever maxShowPrice is false, with no digits check on
            // showPrice.
            if (!item.maxShowPrice) {
                priceSpan.append(NumericUtils.getIntegerPrice(item.showPrice)).append("元/月起");
            } else {
                priceSpan.append(NumericUtils.getIntegerPrice(item.showPrice)).append("元/月");
            }
            // The integer part is bold and the suffix is at 75% size. For example, with integer
            // part "2500" the text "2500元/月起" has length 8, bold spans 0 to 4 and the smaller size
            // spans 4 to 8.
            priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, NumericUtils.getIntegerPrice(item.showPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceSpan.setSpan(new RelativeSizeSpan(0.75f), NumericUtils.getIntegerPrice(item.showPrice).length(), priceSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.mTxtPrice.setText(priceSpan);
        } else {
            helper.mTxtPrice.setText("");
        }
        // INVISIBLE hides the divider but keeps its space in the row.
        helper.getView(R.id.divider_view).setVisibility(View.INVISIBLE);
    }

    /**
     * The ViewBinding class writes these fields directly, so they cannot be private.
     */
    public static class RoomListViewHolder extends BaseViewHolder {
        @BindView(3251)
        RoundImageView mImgIcon;
        @BindView(3954)
        TextView mTxtTitle;
        @BindView(3946)
        TextView mTxtDesc;
        @BindView(3949)
        TextView mTxtInfo;
        @BindView(3252)
        ImageView mImgLoc;
        @BindView(3953)
        TextView mTxtSubwayInfo;
        @BindView(3336)
        LinearLayout mLayoutAttrType;
        @BindView(3950)
        TextView mTxtPrice;
        @BindView(3298)
        ImageView ivCouponReduction;
        @BindView(3284)
        ImageView ivAd;

        public RoomListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
