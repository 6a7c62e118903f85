/*
 * Binds two kinds of rows, plain room entries and recommended rooms, into one shared row layout
 * and sends one analytics view event per room id. The overridden convert reads the holder's view
 * type, casts the item to RoomInfo or RoomRecommend, and calls the matching overload. Both
 * overloads set each view of the reused row in every branch: cover image, title, text lines, ad
 * and hot icons, two icon strips and a styled price. Two lists of room ids, kept for the adapter's
 * lifetime, stop a room from being reported twice. Recommend events also need recommendfrom to be
 * 1 or 2, and sending any event casts mContext to Activity.
 */
package com.oblabex.renter.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.LabelVo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.model.RoomRecommend;
import com.oblabex.renter.common.utils.AdvertisementUtils;
import com.oblabex.renter.common.utils.NumericUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Both item types inflate the same layout, so they differ only in which model fields are read and
 * which analytics event is sent. Each entity's item type must be one of the two constants below
 * for its row to be bound.
 */
public class RoomListMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context mContext;
    private static final int ITEM_TYPE_ROOMLIST = 1;
    private static final int ITEM_TYPE_RECOMMEND = 2;

    /**
     * Read each time a recommend row is bound, so a new value only affects rows bound afterwards.
     * Any value other than 1 or 2 turns recommend events off.
     */
    private int recommendfrom; // 1 求租心愿单推荐 2搜索为空推荐

    /**
     * Registers both view types against the same layout resource. The context is kept for Glide
     * loads, dp-to-pixel conversion and the Activity cast used when events are sent.
     */
    public RoomListMultiAdapter(Context context, int recommendfrom, List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_TYPE_ROOMLIST, R.layout.room_list_item_new);
        addItemType(ITEM_TYPE_RECOMMEND, R.layout.room_list_item_new);
        mContext = context;
        this.recommendfrom = recommendfrom;
    }

    /**
     * Does not rebind or notify. Rows already on screen keep the events they already sent, and the
     * new value is used the next time a recommend row binds.
     */
    public void setRecommendfrom(int recommendfrom) {
        this.recommendfrom = recommendfrom;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The cast must match the type: a row of type 1 must hold a RoomInfo and type 2 a
        // RoomRecommend, or the cast throws ClassCastException. Any other view type leaves the row
        // unbound.
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_ROOMLIST:
                RoomInfo room = (RoomInfo) item;
                convert(helper, room);
                break;

            case ITEM_TYPE_RECOMMEND:
                RoomRecommend recommend = (RoomRecommend) item;
                convert(helper, recommend);
                break;
        }
    }

    /**
     * Binds a plain room row and reports it once. If the item or context is null it returns before
     * any view is changed.
     */
    protected void convert(BaseViewHolder helper, RoomInfo item) {
        RoundImageView iconImage = (RoundImageView) helper.getView(R.id.img_icon);
        TextView titleView = (TextView) helper.getView(R.id.txt_title);
        TextView descView = (TextView) helper.getView(R.id.txt_desc);
        TextView infoView = (TextView) helper.getView(R.id.txt_info);
        ImageView locIcon = (ImageView) helper.getView(R.id.img_loc);
        TextView subwayInfoView = (TextView) helper.getView(R.id.txt_subway_info);
        TextView priceView = (TextView) helper.getView(R.id.txt_price);
        LinearLayout flowLayout = (LinearLayout) helper.getView(R.id.flow_layout);
        ImageView hotLabel = (ImageView) helper.getView(R.id.iv_hot_label);
        LinearLayout llPriceLabels = (LinearLayout) helper.getView(R.id.ll_price_labels);
        ImageView adIcon = (ImageView) helper.getView(R.id.iv_ad);
        helper.getView(R.id.top_divider_line);
        View bottomdivider = helper.getView(R.id.bottom_divider_line);
        if (item == null || mContext == null) {
            return;
        }
        // Room rows always show the bottom divider. The recommend overload hides it on the last
        // row.
        bottomdivider.setVisibility(View.VISIBLE);

        // 房间的封面
        if (!TextUtils.isEmpty(item.pictureUrl)) {
            // The 4dp corner radius is converted to pixels for the current screen density before
            // the image loads.
            iconImage.setRectAdius(DensityUtil.dp2px(mContext, 4));
            Glide.with(mContext)
                    .load(item.pictureUrl)
                    .placeholder(R.mipmap.ic_placeholder_normal)
                    .into(iconImage);
        } else {
            // Clearing cancels any pending Glide request for this reused view. Without it, a slow
            // load started for an earlier item could finish later and replace the placeholder.
            Glide.with(mContext).clear(iconImage);
            iconImage.setImageResource(R.mipmap.ic_placeholder_normal);
        }
        // 房间的标题
        if (TextUtils.isEmpty(item.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.title);
        }
        // 房间的描述
        if (TextUtils.isEmpty(item.detailDesc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.GONE);
            descView.setText(item.detailDesc);
        }
        // 房间的附加描述
        if (TextUtils.isEmpty(item.subTitle)) {
            infoView.setVisibility(View.GONE);
        } else {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(item.subTitle);
        }
        // The location text is emptied rather than hidden, and only the pin icon is hidden, so the
        // row keeps its layout.
        if (!TextUtils.isEmpty(item.location)) {
            subwayInfoView.setText(item.location);
            locIcon.setVisibility(View.VISIBLE);
        } else {
            subwayInfoView.setText("");
            locIcon.setVisibility(View.GONE);
        }
        // adLabel takes priority over adIconUrl. The ad check further down uses the same order, so
        // the icon shown and the event chosen come from the same URL.
        if (item.adLabel != null) {
            adIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.adLabel.getIconPicUrl())
                    .into(adIcon);
        } else if (!TextUtils.isEmpty(item.adIconUrl)) {
            adIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.adIconUrl)
                    .into(adIcon);
        } else {
            adIcon.setVisibility(View.GONE);
        }

        RoomInfo.HotLabelBean hotLabelBean = item.hotLabel;
        // A URL without a ".png" ending gets one appended, for example "a/hot" becomes
        // "a/hot.png". A URL that already ends in ".png" is loaded unchanged. Only the local copy
        // changes here.
        if (hotLabelBean != null && !TextUtils.isEmpty(hotLabelBean.getIconPicUrl())) {
            String iconPicUrl = item.hotLabel.getIconPicUrl();
            if (!iconPicUrl.endsWith(".png")) {
                iconPicUrl += ".png";
            }
            Glide.with(mContext)
                    .load(iconPicUrl)
                    .into(hotLabel);
            hotLabel.setVisibility(View.VISIBLE);
        } else {
            hotLabel.setVisibility(View.GONE);
        }

        List<RoomInfo.HotLabelBean> priceLabels = item.priceLabels;
        if (priceLabels != null && !priceLabels.isEmpty()) {
            // Views from the row's previous item are removed first because the holder is reused.
            // An ImageView is created before its URL is checked, but entries with an empty URL are
            // skipped and never added. The 15dp maximum height plus adjustViewBounds scales each
            // icon while keeping its aspect ratio.
            llPriceLabels.removeAllViews();
            for (int i = 0; i < priceLabels.size(); i++) {
                RoomInfo.HotLabelBean priceLabel = priceLabels.get(i);
                ImageView imageView = new ImageView(mContext);
                imageView.setMaxHeight(DensityUtil.dp2px(mContext, 15));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = DensityUtil.dp2px(mContext, 4);
                imageView.setLayoutParams(lp);
                String picUrl = priceLabel.getIconPicUrl();
                if (TextUtils.isEmpty(picUrl)) {
                    continue;
                }
                if (!picUrl.endsWith(".png")) {
                    picUrl += ".png";
                }
                Glide.with(mContext).load(picUrl).into(imageView);
                llPriceLabels.addView(imageView);
            }
        } else {
            llPriceLabels.removeAllViews();
        }

        List<LabelVo> labels = item.labels;
        // At most indexes 0 to 3 are visited, since the loop stops when i reaches 4. Labels with
        // an empty URL still count toward those four, so fewer than four icons can appear even
        // when more labels exist.
        if (labels != null && labels.size() > 0) {
            flowLayout.removeAllViews();
            for (int i = 0; i < item.labels.size(); i++) {
                if (i > 3) {
                    break;
                }
                LabelVo labelVo = item.labels.get(i);
                ImageView imageView = new ImageView(mContext);
                imageView.setMaxHeight(DensityUtil.dp2px(mContext, 18));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = DensityUtil.dp2px(mContext, 4);
                imageView.setLayoutParams(lp);
                if (TextUtils.isEmpty(labelVo.iconPicUrl)) {
                    continue;
                }
                if (!labelVo.iconPicUrl.endsWith(".png")) {
                    // The ".png" suffix is written back into the LabelVo. On a later bind of the
                    // same item the URL already ends in ".png", so nothing more is appended.
                    labelVo.iconPicUrl += ".png";
                }
                Glide.with(mContext)
                        .load(labelVo.iconPicUrl)
                        .into(imageView);
                flowLayout.addView(imageView);
            }
        } else {
            flowLayout.removeAllViews();
        }

        // 房间的显示价格
        if (!TextUtils.isEmpty(item.showPrice)) {
            SpannableStringBuilder roomPrice = new SpannableStringBuilder();
            // The formatted price is computed once and reused for both the text and the bold span
            // length.
            String removeZeroFloatStr = AppUtil.getIntegerPrice(item.showPrice);
            // 非最高价格且为纯数字时显示"起"
            if (item.isMaxShowPrice || !TextUtils.isDigitsOnly(item.showPrice)) {
                roomPrice.append(removeZeroFloatStr).append("元/月");
            } else {
                roomPrice.append(removeZeroFloatStr).append("元/月起");
            }
            // The bold span covers exactly the number and the 0.75 size span covers the unit
            // suffix. For example, if the formatted price is "2500", characters 0–4 are bold and
            // the rest of "2500元/月起" is scaled down.
            roomPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, removeZeroFloatStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            roomPrice.setSpan(new RelativeSizeSpan(0.75f), removeZeroFloatStr.length(), roomPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceView.setText(roomPrice);
        } else {
            priceView.setText("");
        }

        //是否为广告
        boolean isAd;
        // With no ad label and no ad icon URL the row counts as a normal listing.
        if (item.adLabel != null) {
            isAd = AdvertisementUtils.isAdvertisement(item.adLabel.getIconPicUrl());
        } else if (!TextUtils.isEmpty(item.adIconUrl)) {
            isAd = AdvertisementUtils.isAdvertisement(item.adIconUrl);
        } else {
            isAd = false;
        }

        // Each roomId is reported at most once per adapter instance. Rebinding the same room after
        // scrolling sends nothing. The position leaves out header rows and is reported from 1:
        // with one header and adapter position 3, posit is 2 and the position sent is 3.
        if (!trackRooms.contains(item.roomId)) {
            trackRooms.add(item.roomId);
            int posit = helper.getAdapterPosition() - getHeaderLayoutCount();
            // Ad rows send "commercial_house" without landlord type or content type. Other rows
            // send "search_house" with content type 0.
            if (isAd) {
                JSONObject jo = new GrowingIOEvent()
                        .view()
                        .roomId(item.roomId + "")
                        .position(posit + 1)
                        .searchRequestProcessor(item.searchRequestProcessor)
                        .toJson();

                // Sending the event needs mContext to be an Activity. Any other Context fails with
                // ClassCastException here.
                GIOUtil.getIntance().addGIOEvent((Activity) mContext, "commercial_house", 1, jo);
            } else {
                // sourceType must be empty, which reports 0, or a decimal integer string. Any
                // other text makes Integer.parseInt throw NumberFormatException during binding.
                JSONObject jo = new GrowingIOEvent()
                        .view()
                        .position(posit + 1)
                        .roomId(item.roomId + "")
                        .landlordType(TextUtils.isEmpty(item.sourceType) ? 0 : Integer.parseInt(item.sourceType))
                        .contentType(0)
                        .searchRequestProcessor(item.searchRequestProcessor)
                        .toJson();
                GIOUtil.getIntance().addGIOEvent((Activity) mContext, "search_house", 1, jo);
            }
        }

    }

    /**
     * Room ids already reported as recommend views. Only ids that were actually reported are
     * added.
     */
    private List<String> trackRecommend = new ArrayList<>();
    /**
     * Room ids already reported from plain room rows. Lookups scan the list, and the shown code
     * never removes entries.
     */
    private List<String> trackRooms = new ArrayList<>();

    /**
     * Binds a recommended-room row. Unlike the RoomInfo overload it does not check mContext, and
     * it tags the row view with the item so the model can be read back from the view.
     */
    protected void convert(BaseViewHolder helper, RoomRecommend item) {
        if (item == null) {
            return;
        }
        helper.itemView.setTag(item);
        RoundImageView iconImage = (RoundImageView) helper.getView(R.id.img_icon);
        TextView titleView = (TextView) helper.getView(R.id.txt_title);
        TextView descView = (TextView) helper.getView(R.id.txt_desc);
        TextView infoView = (TextView) helper.getView(R.id.txt_info);
        ImageView locIcon = (ImageView) helper.getView(R.id.img_loc);
        TextView subwayInfoView = (TextView) helper.getView(R.id.txt_subway_info);
        TextView priceView = (TextView) helper.getView(R.id.txt_price);
        LinearLayout flowLayout = (LinearLayout) helper.getView(R.id.flow_layout);
        ImageView hotLabel = (ImageView) helper.getView(R.id.iv_hot_label);
        LinearLayout llPriceLabels = (LinearLayout) helper.getView(R.id.ll_price_labels);
        ImageView adIcon = (ImageView) helper.getView(R.id.iv_ad);
        helper.getView(R.id.top_divider_line);
        View bottomdivider = helper.getView(R.id.bottom_divider_line);

        // Only the row at the last adapter position hides its divider. INVISIBLE keeps the
        // divider's space, so the row height matches the other rows.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            bottomdivider.setVisibility(View.INVISIBLE);
        } else {
            bottomdivider.setVisibility(View.VISIBLE);
        }

        // 房间的封面
        if (!TextUtils.isEmpty(item.pictureUrl)) {
            // Uses AppUtil.dpToPx for the same 4dp radius that the other overload converts with
            // DensityUtil.
            iconImage.setRectAdius(AppUtil.dpToPx(mContext, 4));
            Glide.with(mContext)
                    .load(item.pictureUrl)
                    .placeholder(R.mipmap.ic_placeholder_normal)
                    .into(iconImage);
        } else {
            Glide.with(mContext).clear(iconImage);
            iconImage.setImageResource(R.mipmap.ic_placeholder_normal);
        }

        // 房间的标题
        if (TextUtils.isEmpty(item.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.title);
        }

        // 房间的描述
        if (!TextUtils.isEmpty(item.detailDesc)) {
            descView.setText(item.detailDesc);
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.GONE);
        }

        // 房间的附加描述
        if (TextUtils.isEmpty(item.subTitle)) {
            infoView.setVisibility(View.GONE);
        } else {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(item.subTitle);
        }

        if (!TextUtils.isEmpty(item.location)) {
            subwayInfoView.setText(item.location);
            locIcon.setVisibility(View.VISIBLE);
        } else {
            subwayInfoView.setText("");
            locIcon.setVisibility(View.GONE);
        }

        // Same priority as the room overload: adLabel is checked first, and adIconUrl is only used
        // when there is no adLabel.
        if (item.adLabel != null) {
            adIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.adLabel.iconPicUrl)
                    .into(adIcon);
        } else if (!TextUtils.isEmpty(item.adIconUrl)) {
            adIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.adIconUrl)
                    .into(adIcon);
        } else {
            adIcon.setVisibility(View.GONE);
        }

        RoomRecommend.RoomLabel hotLabelBean = item.hotLabel;
        if (hotLabelBean != null && !TextUtils.isEmpty(hotLabelBean.iconPicUrl)) {
            String iconPicUrl = item.hotLabel.iconPicUrl;
            if (!iconPicUrl.endsWith(".png")) {
                iconPicUrl += ".png";
            }
            Glide.with(mContext)
                    .load(iconPicUrl)
                    .into(hotLabel);
            hotLabel.setVisibility(View.VISIBLE);
        } else {
            hotLabel.setVisibility(View.GONE);
        }

        List<RoomRecommend.RoomLabel> priceLabels = item.priceLabels;
        if (priceLabels != null && !priceLabels.isEmpty()) {
            llPriceLabels.removeAllViews();
            for (int i = 0; i < priceLabels.size(); i++) {
                RoomRecommend.RoomLabel priceLabel = priceLabels.get(i);
                ImageView imageView = new ImageView(mContext);
                imageView.setMaxHeight(DensityUtil.dp2px(mContext, 15));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = DensityUtil.dp2px(mContext, 4);
                imageView.setLayoutParams(lp);
                // Skipped entries leave no view in the strip. Unlike the RoomInfo price labels,
                // the ".png" suffix is written back into the RoomLabel object itself.
                if (TextUtils.isEmpty(priceLabel.iconPicUrl)) {
                    continue;
                }
                if (!priceLabel.iconPicUrl.endsWith(".png")) {
                    priceLabel.iconPicUrl += ".png";
                }
                Glide.with(mContext).load(priceLabel.iconPicUrl).into(imageView);
                llPriceLabels.addView(imageView);
            }
        } else {
            llPriceLabels.removeAllViews();
        }

        List<RoomRecommend.RoomLabel> labels = item.labels;
        if (labels != null && !labels.isEmpty()) {
            flowLayout.removeAllViews();
            // Same limit of four label slots as room rows. Empty URLs use up a slot without adding
            // an icon.
            for (int i = 0; i < labels.size(); i++) {
                if (i > 3) {
                    break;
                }
                RoomRecommend.RoomLabel labelVo = labels.get(i);
                ImageView imageView = new ImageView(mContext);
                imageView.setMaxHeight(DensityUtil.dp2px(mContext, 18));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = DensityUtil.dp2px(mContext, 4);
                imageView.setLayoutParams(lp);
                if (TextUtils.isEmpty(labelVo.iconPicUrl)) {
                    continue;
                }
                if (!labelVo.iconPicUrl.endsWith(".png")) {
                    labelVo.iconPicUrl += ".png";
                }
                Glide.with(mContext)
                        .load(labelVo.iconPicUrl)
                        .into(imageView);
                flowLayout.addView(imageView);
            }
        } else {
            flowLayout.removeAllViews();
        }

        // 房间的显示价格
        if (!TextUtils.isEmpty(item.showPrice)) {
            SpannableStringBuilder roomPrice = new SpannableStringBuilder();
            // 非最高价格且为纯数字时显示"起"
            if (item.isMaxShowPrice || !TextUtils.isDigitsOnly(item.showPrice)) {
                roomPrice.append(AppUtil.getIntegerPrice(item.showPrice)).append("元/月");
            } else {
                roomPrice.append(AppUtil.getIntegerPrice(item.showPrice)).append("元/月起");
            }
            // The span boundaries come from NumericUtils.getIntegerPrice while the text comes from
            // AppUtil.getIntegerPrice. The bold part covers exactly the number only when both
            // return strings of the same length.
            roomPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, NumericUtils.getIntegerPrice(item.showPrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            roomPrice.setSpan(new RelativeSizeSpan(0.75f), NumericUtils.getIntegerPrice(item.showPrice).length(), roomPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceView.setText(roomPrice);
        } else {
            priceView.setText("");
        }


        // contentType is 1 when the chosen ad URL (adLabel first, otherwise adIconUrl) passes
        // isAdvertisement, otherwise 0. A row with no ad data gives 0.
        int contentType = item.adLabel != null ? (AdvertisementUtils.isAdvertisement(item.adLabel.iconPicUrl) ? 1 : 0) : (TextUtils.isEmpty(item.adIconUrl) ? 0 : (AdvertisementUtils.isAdvertisement(item.adIconUrl) ? 1 : 0));

        // 求租心愿单推荐 wish_recommend
        // 搜索为空推荐 search_recommend
        String recommendType;
        // Maps the recommendfrom value to the event source name. Any other value gives an empty
        // name, which suppresses the event below.
        if (recommendfrom == 1) {
            recommendType = "wish_recommend";
        } else if (recommendfrom == 2) {
            recommendType = "search_recommend";
        } else {
            recommendType = "";
        }

        // When the source name is empty, the roomId is not recorded. After recommendfrom is set to
        // 1 or 2, a later bind of the same room still sends its event.
        if (!TextUtils.isEmpty(recommendType)) {
            // Same 1-based, header-excluded position as room rows.
            int posit = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (!trackRecommend.contains(item.roomId)) {
                trackRecommend.add(item.roomId);
                JSONObject jo = new GrowingIOEvent()
                        .view()
                        .sourceType(recommendType)
                        .position(posit + 1)
                        .roomId(item.roomId + "")
                        .contentType(contentType)
                        .landlordType(TextUtils.isEmpty(item.sourceType) ? 0 : Integer.parseInt(item.sourceType))
                        .toJson();
                // Sent as "recommend_house" with the source name and contentType. The landlord
                // type is parsed from sourceType as for room rows.
                GIOUtil.getIntance().addGIOEvent((Activity) mContext, "recommend_house", 1, jo);
            }
        }
    }

}
