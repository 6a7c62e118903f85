/*
 * Binds one room search result per row. The entry whose id is "privateCustom" becomes a
 * custom-request card when the config allows it, and every other entry becomes a room card; both
 * cards share one layout. convert fills every view on each bind and clears or hides whatever the
 * current item lacks, because rows are recycled. The first time a room id is bound, it is recorded
 * in shownRoomIds and one exposure event is sent for it through GIOUtil, so later binds of the
 * same id send nothing. Taps go to the listener set through setOnItemClickListener.
 */
package com.oblabex.renter.room.listadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.LabelVo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.utils.AdvertisementUtils;
import com.oblabex.renter.room.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomInfoAdapter extends BaseDelegateAdapter<RoomInfo> {
    private Context context;
    private OnItemClickListener listener;
    /**
     * Room ids already reported as shown; the list only grows while the adapter lives, so a
     * duplicate id is reported once.
     */
    private List<String> shownRoomIds = new ArrayList<>();

    public RoomInfoAdapter(Context context) {
        // Uses the same item layout as RoomRecommendAdapter, with a linear layout helper and the
        // number 102.
        super(R.layout.room_list_item_new, new LinearLayoutHelper(), 102);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomInfo item, int position) {
        RoundImageView img = helper.getView(R.id.img_icon);
        TextView title = helper.getView(R.id.txt_title);
        TextView desc = helper.getView(R.id.txt_desc);
        TextView txtInfo = helper.getView(R.id.txt_info);
        ImageView imgLoc = helper.getView(R.id.img_loc);
        TextView txtSubwayInfo = helper.getView(R.id.txt_subway_info);
        TextView txtPrice = helper.getView(R.id.txt_price);
        LinearLayout flowLayout = helper.getView(R.id.flow_layout);
        ImageView hotLabelView = helper.getView(R.id.iv_hot_label);
        LinearLayout priceLabels = helper.getView(R.id.ll_price_labels);
        ImageView adIconView = helper.getView(R.id.iv_ad);
        ConstraintLayout roomLayout = helper.getView(R.id.csl_room);
        ConstraintLayout customLayout = helper.getView(R.id.csl_p_custom);
        ImageView bgView = helper.getView(R.id.p_custom_bg);
        TextView customTitleView = helper.getView(R.id.p_custom_title);
        TextView customSubTitleView = helper.getView(R.id.p_custom_sub_title);
        TextView customActionView = helper.getView(R.id.p_custom_action);
        helper.getView(R.id.top_divider_line);
        final View bottomDividerLine = helper.getView(R.id.bottom_divider_line);
        // Captured as final so the click listener below reports the position this row had when it
        // was bound.
        final int pos = position;
        // Views are looked up first, but with a null item or context the method returns before
        // anything is bound or the click listener is set.
        if (item == null||context==null) {
            return;
        }
        // Always shown in this adapter, whereas the recommend list hides it on its last row.
        bottomDividerLine.setVisibility(View.VISIBLE);

        // Custom "find a room for me" entry shown in place of a room card
        if (TextUtils.equals(item.roomId, "privateCustom") && AppConfig.isShowCustomRequire()) {
            // The room card and the custom card live in one layout, and exactly one of the two is
            // made visible per bind.
            roomLayout.setVisibility(View.GONE);
            customLayout.setVisibility(View.VISIBLE);
            customTitleView.setText(item.privateCustom.title);
            customSubTitleView.setText(item.privateCustom.subTitle);
            customActionView.setText(item.privateCustom.btnString);
            // Logs the custom card's exposure only the first time its id is bound.
            if (!shownRoomIds.contains(item.roomId)) {
                shownRoomIds.add(item.roomId);
                JSONObject growingJson1 = new GrowingIOEvent().keyValue("liebiao", "liebiao_bangwozhaofang_baoguang").view().toJson();
                // The cast requires the adapter's context to be an Activity; any other Context
                // throws ClassCastException here and at the other event calls.
                GIOUtil.getIntance().addGIOEvent((Activity) context, "liebiao_bangwozhaofang_baoguang", 1, growingJson1);
            }
            // Waits until just before drawing to learn the laid-out width, then sets the
            // background height from it. The listener removes itself first so it runs once per
            // registration, and returning true lets that frame draw.
            bgView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    bgView.getViewTreeObserver().removeOnPreDrawListener(this);
                    int viewWidth = bgView.getWidth();
                    // The height is the width times the fixed ratio, truncated by the int cast: a
                    // width of 1080 px gives 289.01, so 289 px.
                    int viewHeight = (int) (viewWidth * 0.2676056338028169);

                    ViewGroup.LayoutParams params = bgView.getLayoutParams();
                    params.height = viewHeight;
                    return true;
                }
            });
        } else {
            roomLayout.setVisibility(View.VISIBLE);
            customLayout.setVisibility(View.GONE);

            // Rounds the image corners by 4 dp before loading, and Glide shows the placeholder
            // until the picture arrives.
            if (!TextUtils.isEmpty(item.pictureUrl)) {
                img.setRectAdius(DensityUtils.dpToPx(context, 4f));
                Glide.with(context).load(item.pictureUrl)
                        .placeholder(R.mipmap.ic_placeholder_normal).into(img);
            } else {
                // Clearing cancels any load still aimed at this recycled view, so it does not keep
                // another room's picture.
                Glide.with(context).clear(img);
            }
            if (TextUtils.isEmpty(item.title)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(item.title);
            }
            // The description stays GONE in both branches; only its text changes when detailDesc
            // is present.
            if (TextUtils.isEmpty(item.detailDesc)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.GONE);
                desc.setText(item.detailDesc);
            }
            if (TextUtils.isEmpty(item.subTitle)) {
                txtInfo.setVisibility(View.GONE);
            } else {
                txtInfo.setVisibility(View.VISIBLE);
                txtInfo.setText(item.subTitle);
            }

            if (!TextUtils.isEmpty(item.location)) {
                txtSubwayInfo.setText(item.location);
                imgLoc.setVisibility(View.VISIBLE);
            } else {
                // The text is cleared as well as the pin hidden, since the recycled row may still
                // hold an earlier location.
                txtSubwayInfo.setText("");
                imgLoc.setVisibility(View.GONE);
            }

            // adLabel wins over adIconUrl, and a non-null adLabel shows the icon view even if its
            // URL is empty.
            if (item.adLabel != null) {
                adIconView.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.adLabel.getIconPicUrl()).into(adIconView);
            } else if (!TextUtils.isEmpty(item.adIconUrl)) {
                adIconView.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.adIconUrl).into(adIconView);
            } else {
                adIconView.setVisibility(View.GONE);
            }

            if (item.hotLabel != null && !TextUtils.isEmpty(item.hotLabel.getIconPicUrl())) {
                String hotLabel = item.hotLabel.getIconPicUrl();
                // Appends ".png" when it is missing: "img/hot" becomes "img/hot.png", while
                // "img/hot.png" is kept as is.
                if(!hotLabel.endsWith(".png")){
                    hotLabel = hotLabel + ".png";
                }
                Glide.with(context).load(hotLabel).into(hotLabelView);
                hotLabelView.setVisibility(View.VISIBLE);
            } else {
                hotLabelView.setVisibility(View.GONE);
            }

            List<RoomInfo.HotLabelBean> priceLabelsList = item.priceLabels;
            if (priceLabelsList != null && !priceLabelsList.isEmpty()) {
                // Old label views are dropped before new ones are added; otherwise a recycled row
                // would pile up labels.
                priceLabels.removeAllViews();
                for (int i = 0; i < priceLabelsList.size(); i++) {
                    RoomInfo.HotLabelBean colorText = priceLabelsList.get(i);
                    ImageView imgLabel = new ImageView(context);
                    imgLabel.setMaxHeight(DensityUtils.dpToPx(context, 15));
                    imgLabel.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DensityUtils.dpToPx(context, 4f);
                    imgLabel.setLayoutParams(params);
                    // An entry with an empty URL is skipped after its ImageView was built, so that
                    // view is never added.
                    String label = colorText.getIconPicUrl();
                    if (TextUtils.isEmpty(label))
                        continue;
                    if(!label.endsWith(".png")){
                        label = label + ".png";
                    }
                    Glide.with(context).load(label).into(imgLabel);
                    priceLabels.addView(imgLabel);
                }
            } else {
                priceLabels.removeAllViews();
            }

            // At most four labels are shown
            List<LabelVo> listLabel = item.labels;
            // Entries skipped for an empty URL still count toward the four, so five labels whose
            // second one is empty show three.
            if (listLabel != null && listLabel.size() > 0) {
                flowLayout.removeAllViews();
                for (int i = 0; i < item.labels.size() && i <= 3; i++) {
                    LabelVo colorText = listLabel.get(i);
                    ImageView imgLabel = new ImageView(context);
                    imgLabel.setMaxHeight(DensityUtils.dpToPx(context, 18));
                    imgLabel.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DensityUtils.dpToPx(context, 4f);
                    imgLabel.setLayoutParams(params);
                    if (TextUtils.isEmpty(colorText.iconPicUrl))
                        continue;
                    if(!colorText.iconPicUrl.endsWith(".png")){
                        // The suffix is written back into the LabelVo, so the model keeps it and
                        // later binds find it already present.
                        colorText.iconPicUrl = colorText.iconPicUrl + ".png";
                    }
                    Glide.with(context).load(colorText.iconPicUrl).into(imgLabel);
                    flowLayout.addView(imgLabel);
                }
            } else {
                flowLayout.removeAllViews();
            }

            if (TextUtils.isEmpty(item.showPrice)) {
                txtPrice.setText("");
            } else {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // The price text comes from AppUtil.getIntegerPrice, and the longer suffix is used
                // unless isMaxShowPrice is true.
                String price = AppUtil.getIntegerPrice(item.showPrice);
                if (!item.isMaxShowPrice) {
                    spannableStringBuilder.append(price).append("元/月起");
                } else {
                    spannableStringBuilder.append(price).append("元/月");
                }
                // Bold covers only the price characters and the suffix is drawn at 0.75 size: for
                // a four-character price, bold spans 0 to 4 and the smaller size runs from 4 to
                // the end.
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), price.length(), spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                txtPrice.setText(spannableStringBuilder);
            }

            // contentType marks an advertised room and checks URLs in the same order as the icon
            // above, adLabel first and then adIconUrl; with neither, it stays false.
            boolean contentType = false;
            if (item.adLabel != null) {
                contentType = AdvertisementUtils.isAdvertisement(item.adLabel.getIconPicUrl());
            } else if (!TextUtils.isEmpty(item.adIconUrl)) {
                contentType = AdvertisementUtils.isAdvertisement(item.adIconUrl);
            }
            // Each room id sends one exposure event. Advertised rooms go to "commercial_house" and
            // others to "search_house", both with a 1-based position, such as 1 for row 0.
            if (!shownRoomIds.contains(item.roomId)) {
                shownRoomIds.add(item.roomId);
                if (TextUtils.equals(item.roomId, "privateCustom") && AppConfig.isShowCustomRequire()) {
                    JSONObject growingJson1 = new GrowingIOEvent().keyValue("liebiao", "liebiao_bangwozhaofang_baoguang").view().toJson();
                    GIOUtil.getIntance().addGIOEvent((Activity) context, "liebiao_bangwozhaofang_baoguang", 1, growingJson1);
                } else if (contentType) {
                    JSONObject growingJson1 = new GrowingIOEvent().view().roomId(item.roomId + "").position(position + 1).searchRequestProcessor(item.searchRequestProcessor).toJson();
                    GIOUtil.getIntance().addGIOEvent((Activity) context, "commercial_house", 1, growingJson1);
                } else {
                    // landlordType is 0 for an empty sourceType; otherwise sourceType must parse
                    // as an int, or parseInt throws NumberFormatException.
                    JSONObject growingJson1 = new GrowingIOEvent()
                            .view()
                            .position(position + 1)
                            .roomId(item.roomId + "")
                            .landlordType(TextUtils.isEmpty(item.sourceType) ? 0 : Integer.parseInt(item.sourceType))
                            .contentType(0)
                            .searchRequestProcessor(item.searchRequestProcessor)
                            .toJson();
                    GIOUtil.getIntance().addGIOEvent((Activity) context, "search_house", 1, growingJson1);
                }
            }
        }
        // A new listener is set on each bind, replacing the one from the row's previous item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(RoomInfoAdapter.this, view, pos);
                }
            }
        });
    }

    /**
     * The stored listener is read at tap time, so it can be set or replaced after rows are bound;
     * with null, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
