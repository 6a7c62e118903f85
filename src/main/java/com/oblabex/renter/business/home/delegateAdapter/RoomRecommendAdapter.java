/*
 * Binds room recommendation records into list rows: cover picture, title, subtitle, location, ad
 * and hot badges, price-label and feature-label icon strips, and a formatted monthly price. Each
 * optional field either fills its view or hides or clears it, because rows are recycled and must
 * not keep a previous record's content. A tap on a row passes the record's roomId and sourceType
 * to RoomListLauncher with the "home" tag.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.annotation.SuppressLint;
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

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.common.model.RoomRecommend;
import com.oblabex.renter.room.rating.RoomListLauncher;

import java.util.List;

public class RoomRecommendAdapter extends BaseDelegateAdapter<RoomRecommend> {

    private Context context;

    public RoomRecommendAdapter(Context context) {
        super(R.layout.room_list_item_new, new LinearLayoutHelper(), 17);
        this.context = context;
    }

    private void openRoomDetail(RoomRecommend record, View v) {
        RoomListLauncher.openRoomList(context, record.roomId, "home", record.sourceType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, final RoomRecommend item, int position) {
        // A null record leaves the recycled row as it was and attaches no click listener.
        if (item == null) {
            return;
        }

        holder.itemView.setTag(item);
        RoundImageView icon = holder.getView(R.id.img_icon);
        TextView title = holder.getView(R.id.txt_title);

        TextView desc = holder.getView(R.id.txt_desc);
        TextView info = holder.getView(R.id.txt_info);
        ImageView locIcon = holder.getView(R.id.img_loc);
        TextView subwayInfo = holder.getView(R.id.txt_subway_info);
        TextView price = holder.getView(R.id.txt_price);

        LinearLayout flowLayout = holder.getView(R.id.flow_layout);
        ImageView iv_hot_label = holder.getView(R.id.iv_hot_label);

        LinearLayout llPriceLabels = holder.getView(R.id.ll_price_labels);

        ImageView ivIcon = holder.getView(R.id.iv_ad);

        holder.getView(R.id.top_divider_line);
        holder.getView(R.id.bottom_divider_line).setVisibility(View.VISIBLE);
        // Corners are rounded to 4dp only when there is a picture; with no URL the Glide request
        // for this view is cleared so a recycled row does not keep showing the previous room's
        // image.
        if (!TextUtils.isEmpty(item.pictureUrl)) {
            icon.setRectAdius(AppUtil.dpToPx(context, 4));
            Glide.with(context).load(item.pictureUrl).placeholder(R.mipmap.ic_placeholder_normal).into(icon);
        } else {
            Glide.with(context).clear(icon);
        }
        if (TextUtils.isEmpty(item.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.title);
        }

        if (!TextUtils.isEmpty(item.detailDesc)) {
            desc.setText(item.detailDesc);
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.subTitle)) {
            info.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.VISIBLE);
            info.setText(item.subTitle);
        }

        if (!TextUtils.isEmpty(item.location)) {
            subwayInfo.setText(item.location);
            locIcon.setVisibility(View.VISIBLE);
        } else {
            subwayInfo.setText("");
            locIcon.setVisibility(View.GONE);
        }

        // adLabel takes precedence over adIconUrl: a non-null adLabel is loaded even if its own
        // iconPicUrl is empty, and adIconUrl is consulted only when adLabel is null.
        if (item.adLabel != null) {
            ivIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.adLabel.iconPicUrl).into(ivIcon);
        } else if (!TextUtils.isEmpty(item.adIconUrl)) {
            ivIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.adIconUrl).into(ivIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        if (item.hotLabel != null && !TextUtils.isEmpty(item.hotLabel.iconPicUrl)) {
            String hotUrl = item.hotLabel.iconPicUrl;
            // A URL without a ".png" ending gets one appended, so ".../hot" becomes ".../hot.png";
            // URLs already ending in ".png" pass unchanged.
            if (!hotUrl.endsWith(".png")) {
                hotUrl = hotUrl + ".png";
            }
            Glide.with(context).load(hotUrl).into(iv_hot_label);
            iv_hot_label.setVisibility(View.VISIBLE);
        } else {
            iv_hot_label.setVisibility(View.GONE);
        }

        List<RoomRecommend.RoomLabel> priceLabels = item.priceLabels;
        if (priceLabels != null && !priceLabels.isEmpty()) {
            // The strip is emptied before adding so icons from an earlier binding of this recycled
            // row do not pile up.
            llPriceLabels.removeAllViews();
            for (int i = 0; i < priceLabels.size(); i++) {
                RoomRecommend.RoomLabel label = priceLabels.get(i);
                ImageView imageView = new ImageView(context);
                // 30 / 2 and 8 / 2 are integer divisions giving exactly a 15dp maximum height and
                // a 4dp right margin.
                imageView.setMaxHeight(DensityUtil.dp2px(context, 30 / 2));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.rightMargin = DensityUtil.dp2px(context, 8 / 2);
                imageView.setLayoutParams(param);
                // The ImageView is built before this check, so a label without an icon URL creates
                // a view that is dropped and never added.
                if (TextUtils.isEmpty(label.iconPicUrl)) {
                    continue;
                }
                if (!label.iconPicUrl.endsWith(".png")) {
                    // The ".png" suffix is written back into the label object, so a later rebind
                    // of the same record finds it already present and does not append it twice.
                    label.iconPicUrl = label.iconPicUrl + ".png";
                }
                Glide.with(context).load(label.iconPicUrl).into(imageView);
                llPriceLabels.addView(imageView);
            }
        } else {
            llPriceLabels.removeAllViews();
        }

        List<RoomRecommend.RoomLabel> labels = item.labels;
        if (labels != null && !labels.isEmpty()) {
            flowLayout.removeAllViews();
            for (int i = 0; i < labels.size(); i++) {
                // Caps the strip at four labels (indices 0–3); skipped labels without a URL still
                // count, so with an empty URL at index 1 only labels 0, 2 and 3 appear.
                if (i > 3) {
                    break;
                }
                RoomRecommend.RoomLabel label = labels.get(i);
                ImageView imageView = new ImageView(context);
                // 36 / 2 gives an 18dp maximum height, taller than the 15dp price labels;
                // adjustViewBounds keeps each icon's aspect ratio within that height.
                imageView.setMaxHeight(DensityUtil.dp2px(context, 36 / 2));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.rightMargin = DensityUtil.dp2px(context, 8 / 2);
                imageView.setLayoutParams(param);
                if (TextUtils.isEmpty(label.iconPicUrl)) {
                    continue;
                }
                if (!label.iconPicUrl.endsWith(".png")) {
                    label.iconPicUrl = label.iconPicUrl + ".png";
                }
                Glide.with(context).load(label.iconPicUrl).into(imageView);
                flowLayout.addView(imageView);

            }
        } else {
            flowLayout.removeAllViews();
        }

        if (!TextUtils.isEmpty(item.showPrice)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // priceText is the value formatted by AppUtil.getIntegerPrice, and its length marks
            // where the bold span ends and the unit suffix begins.
            String priceText = AppUtil.getIntegerPrice(item.showPrice);
            // The suffix ending in 起 is used only when the raw showPrice is all digits and
            // isMaxShowPrice is false; a price such as "2500.5" fails isDigitsOnly and gets the
            // plain suffix.
            if (!item.isMaxShowPrice && TextUtils.isDigitsOnly(item.showPrice)) {
                builder.append(priceText).append("元/月起");
            } else {
                builder.append(priceText).append("元/月");
            }
            // If priceText is "2500", the bold span covers characters 0–4 and the 0.75
            // relative-size span covers 4 to the end, shrinking only the unit text.
            builder.setSpan(new StyleSpan(Typeface.BOLD),
                    0,
                    priceText.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            builder.setSpan(new RelativeSizeSpan(0.75f),
                    priceText.length(),
                    builder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            price.setText(builder);
        } else {
            price.setText("");

        }

        // The listener is reattached on each bind so it always opens the record currently shown in
        // this row.
        holder.itemView.setOnClickListener(view -> openRoomDetail(item, view));
    }
}
