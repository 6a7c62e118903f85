/*
 * Binds the recommended rooms shown with search results into the same card layout the room list
 * uses, always in its room-card form. convert resets every view on each bind because rows are
 * recycled, tags the row with its model, and hides the bottom divider on the last row. The first
 * bind of each room id adds the id to shownRoomIds and sends one "recommend_house" exposure event
 * through GIOUtil. Taps go to the listener from setOnItemClickListener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.RoomRecommend;
import com.oblabex.renter.common.utils.AdvertisementUtils;
import com.oblabex.renter.common.utils.NumericUtils;
import com.oblabex.renter.room.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 搜索结果猜你喜欢
 */
public class RoomRecommendAdapter extends BaseDelegateAdapter<RoomRecommend> {
    private Context context;
    private OnItemClickListener listener;
    /**
     * Room ids already reported; a duplicate id is reported only once for the adapter's lifetime.
     */
    private List<String> shownRoomIds = new ArrayList<>();

    public RoomRecommendAdapter(Context context) {
        // Shares room_list_item_new with RoomInfoAdapter and passes the number 103 to the base
        // adapter.
        super(R.layout.room_list_item_new, new LinearLayoutHelper(), 103);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRecommend item, int position) {
        // A null item returns before anything is bound, so the row keeps its previous content and
        // click listener.
        if (item == null) {
            return;
        }
        // Stores the model on the row view so code holding only the view can read the bound item.
        helper.itemView.setTag(item);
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
        final int pos = position;
        // INVISIBLE hides the divider but keeps its space on the row whose adapter position equals
        // this adapter's item count minus one; other rows show it again after recycling.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            bottomDividerLine.setVisibility(View.INVISIBLE);
        } else {
            bottomDividerLine.setVisibility(View.VISIBLE);
        }

        // The custom-card part of the shared layout is always hidden in this adapter.
        roomLayout.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.pictureUrl)) {
            img.setRectAdius(AppUtil.dpToPx(context, 4f));
            Glide.with(context).load(item.pictureUrl)
                    .placeholder(R.mipmap.ic_placeholder_normal).into(img);
        } else {
            // Clears any pending load so a recycled row drops another room's picture.
            Glide.with(context).clear(img);
        }

        if (TextUtils.isEmpty(item.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.title);
        }
        // The description ends up GONE in both branches; only its text is set when present.
        if (!TextUtils.isEmpty(item.detailDesc)) {
            desc.setText(item.detailDesc);
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.GONE);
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
            txtSubwayInfo.setText("");
            imgLoc.setVisibility(View.GONE);
        }

        // adLabel takes precedence over adIconUrl, and its URL is read straight from the field.
        if (item.adLabel != null) {
            adIconView.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.adLabel.iconPicUrl).into(adIconView);
        } else if (!TextUtils.isEmpty(item.adIconUrl)) {
            adIconView.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.adIconUrl).into(adIconView);
        } else {
            adIconView.setVisibility(View.GONE);
        }

        if (item.hotLabel != null && !TextUtils.isEmpty(item.hotLabel.iconPicUrl)) {
            String hotLabel = item.hotLabel.iconPicUrl;
            // Appends ".png" when it is absent, so "img/hot" becomes "img/hot.png".
            if(!hotLabel.endsWith(".png")){
                hotLabel = hotLabel + ".png";
            }
            Glide.with(context).load(hotLabel).into(hotLabelView);
            hotLabelView.setVisibility(View.VISIBLE);
        } else {
            hotLabelView.setVisibility(View.GONE);
        }

        List<RoomRecommend.RoomLabel> priceLabelsList = item.priceLabels;
        if (priceLabelsList != null && !priceLabelsList.isEmpty()) {
            // Cleared first so recycled rows do not keep earlier labels. Entries with empty URLs
            // are skipped, and any added suffix is written back into the RoomLabel.
            priceLabels.removeAllViews();
            for (int i = 0; i < priceLabelsList.size(); i++) {
                RoomRecommend.RoomLabel colorText = priceLabelsList.get(i);
                ImageView imgLabel = new ImageView(context);
                imgLabel.setMaxHeight(DensityUtils.dpToPx(context, 15));
                imgLabel.setAdjustViewBounds(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtils.dpToPx(context, 4f);
                imgLabel.setLayoutParams(params);
                if (TextUtils.isEmpty(colorText.iconPicUrl))
                    continue;
                if(!colorText.iconPicUrl.endsWith(".png")){
                    colorText.iconPicUrl = colorText.iconPicUrl + ".png";
                }
                Glide.with(context).load(colorText.iconPicUrl).into(imgLabel);
                priceLabels.addView(imgLabel);
            }
        } else {
            priceLabels.removeAllViews();
        }

        List<RoomRecommend.RoomLabel> listLabel = item.labels;
        if (listLabel != null && !listLabel.isEmpty()) {
            flowLayout.removeAllViews();
            for (int i = 0; i < listLabel.size(); i++) {
                // Stops after index 3, so at most four labels are examined, and skipped empty
                // entries still use up those slots.
                if (i > 3) break;
                RoomRecommend.RoomLabel colorText = listLabel.get(i);
                ImageView imgLabel = new ImageView(context);
                imgLabel.setMaxHeight(DensityUtils.dpToPx(context, 18));
                imgLabel.setAdjustViewBounds(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtils.dpToPx(context, 4f);
                imgLabel.setLayoutParams(params);
                if (TextUtils.isEmpty(colorText.iconPicUrl))
                    continue;
                if(!colorText.iconPicUrl.endsWith(".png")){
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
            // The longer suffix needs both a non-max price and a showPrice made only of digits:
            // "3500" gets it, while "3500.5" fails isDigitsOnly and gets the shorter one.
            if (!item.isMaxShowPrice && TextUtils.isDigitsOnly(item.showPrice)) {
                spannableStringBuilder.append(AppUtil.getIntegerPrice(item.showPrice)).append("元/月起");
            } else {
                spannableStringBuilder.append(AppUtil.getIntegerPrice(item.showPrice)).append("元/月");
            }
            // Span bounds come from NumericUtils.getIntegerPrice, while the text came from
            // AppUtil.getIntegerPrice; the bold part matches the price only when both return
            // strings of equal length.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, NumericUtils.getIntegerPrice(item.showPrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), NumericUtils.getIntegerPrice(item.showPrice).length(), spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtPrice.setText(spannableStringBuilder);
        }
        // True only when the ad icon URL, taken from adLabel first, is judged an advertisement.
        boolean contentType = false;
        if (item.adLabel != null) {
            contentType = AdvertisementUtils.isAdvertisement(item.adLabel.iconPicUrl);
        } else if (!TextUtils.isEmpty(item.adIconUrl)) {
            contentType = AdvertisementUtils.isAdvertisement(item.adIconUrl);
        }
        // Sends one "recommend_house" event per room id, with contentType 1 for ads, a 1-based
        // position, and landlordType 0 when sourceType is empty. A non-numeric sourceType makes
        // parseInt throw, and the context must be an Activity for the cast.
        if (!shownRoomIds.contains(item.roomId)) {
            shownRoomIds.add(item.roomId);
            JSONObject growingJson = new GrowingIOEvent()
                    .view()
                    .sourceType("search_recommend")
                    .position(position + 1)
                    .roomId(item.roomId + "")
                    .contentType(contentType ? 1 : 0)
                    .landlordType(TextUtils.isEmpty(item.sourceType) ? 0 : Integer.parseInt(item.sourceType))
                    .toJson();
            GIOUtil.getIntance().addGIOEvent((Activity) context, "recommend_house", 1, growingJson);
        }
        // Replaced on each bind, and a tap reports the position captured when the row was bound.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(RoomRecommendAdapter.this, view, pos);
                }
            }
        });
    }

    /**
     * Read at tap time, so setting it late still affects rows already bound; with null, taps do
     * nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
