/*
 * Renders recommended room listings as RecyclerView rows on top of BaseRecyclerAdapter2.
 * createViewHolder and bindViewHolder cast to MyViewHolder and HotRoomInfo and hand off to
 * inflateHolder and bindItem. bindItem fills a row from one HotRoomInfo: cover image, two icon
 * rows rebuilt from attributeConfig and rentTypeConfig, title, subtitle, first metro line, publish
 * time and a formatted price. Optional texts are hidden when empty, and both icon rows are emptied
 * before they are refilled, so a recycled holder keeps no old icons.
 */
package com.oblabex.renter.component.fragment.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.g_2;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.model.roomsearch.HotRoomInfo;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.FullTextView;

import java.util.List;

/**
 * 推荐房源
 */
public class HomeRecRoomAdapter extends BaseRecyclerAdapter2 {


    public HomeRecRoomAdapter(Context context, List datas) {
        super(context, datas);
    }

    public void bindItem(MyViewHolder holder, HotRoomInfo obj, int position) {

        // An empty imageNew skips loading, so a recycled holder keeps its previous cover image.
        if (!TextUtils.isEmpty(obj.imageNew)) {
            g_2
                    .b(context)
                    .a(obj.imageNew)
                    .a(holder.imgIcon);
        }

        // Each attribute gets a new 16dp square ImageView with an 8dp left margin, loaded from the
        // entry's value; both branches clear the row first.
        if (obj.attributeConfig != null && obj.attributeConfig.size() > 0) {
            holder.layoutAttr.removeAllViews();
            for (KeyAndValue value : obj.attributeConfig) {
                ImageView img = new ImageView(context);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(CommonUtils.dpToPx(MogoApplication.getInstance(), 16f), CommonUtils.dpToPx(MogoApplication.getInstance(), 16f));
                layoutParams.leftMargin = CommonUtils.dpToPx(MogoApplication.getInstance(), 8f);
                img.setLayoutParams(layoutParams);
                g_2
                        .b(context)
                        .a(value.value)
                        .a(img);
                holder.layoutAttr.addView(img);
            }
        } else {
            holder.layoutAttr.removeAllViews();
        }

        // Visibility is set in both branches because holders are reused, and a row hidden for an
        // earlier item must be shown again.
        if (TextUtils.isEmpty(obj.title)) {
            holder.txtTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setFullText(obj.title);
        }

        if (TextUtils.isEmpty(obj.subtitleNew)) {
            holder.txtInfo.setVisibility(View.GONE);
        } else {
            holder.txtInfo.setVisibility(View.VISIBLE);
            holder.txtInfo.setText(obj.subtitleNew);
        }

        // Only the first metro entry is shown; with no entries, the text is cleared and the
        // location icon is hidden.
        if (obj.metroInfo != null && obj.metroInfo.size() > 0) {
            holder.txtSubwayInfo.setText(obj.metroInfo.get(0));
            holder.imgLoc.setVisibility(View.VISIBLE);
        } else {
            holder.txtSubwayInfo.setText("");
            holder.imgLoc.setVisibility(View.GONE);
        }

        // The text is set even when empty, and in that case the view is then hidden.
        holder.txtPublishTime.setText(obj.lastPublishTimeText);
        holder.txtPublishTime.setVisibility(TextUtils.isEmpty(obj.lastPublishTimeText) ? View.GONE : View.VISIBLE);

        // Rent-type icons are 16dp tall with wrap-content width and an 8dp right margin. Entries
        // with a null value are skipped, and values not ending in .png or .jpg get ".png"
        // appended.
        if (obj.rentTypeConfig != null && obj.rentTypeConfig.size() > 0) {
            holder.layoutAttrType.removeAllViews();
            for (KeyAndValue value : obj.rentTypeConfig) {
                if (value.value == null) {
                    continue;
                }
                ImageView img = new ImageView(context);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(MogoApplication.getInstance(), 16f));
                layoutParams.rightMargin = CommonUtils.dpToPx(MogoApplication.getInstance(), 8f);
                img.setLayoutParams(layoutParams);

                String iconUrl = value.value;
                if (iconUrl.endsWith(".png") || iconUrl.endsWith(".jpg")) {
                    g_2
                            .b(context)
                            .a(iconUrl)
                            .a(img);
                } else {
                    g_2
                            .b(context)
                            .a(iconUrl + ".png")
                            .b()
                            .a(img);
                }

                holder.layoutAttrType.addView(img);
            }
        } else {
            holder.layoutAttrType.removeAllViews();
        }

        String pri = obj.showPrice;
        // An all-digit price gets the three-character suffix "元/月", so "2500" becomes "2500元/月".
        // When there are at least three characters, the last three are drawn at 0.75 size,
        // including when no suffix was added.
        if (pri != null && TextUtils.isDigitsOnly(pri)) {
            pri += "元/月";
        }
        // A null price becomes an empty builder, which is shorter than three characters and gets
        // no span.
        SpannableStringBuilder priceStr = new SpannableStringBuilder(pri == null ? "" : pri);
        if (priceStr.length() >= 3) {
            // SPAN_INCLUSIVE_INCLUSIVE means text later inserted at either edge of the span also
            // takes the 0.75 size.
            priceStr.setSpan(new RelativeSizeSpan(0.75f), priceStr.length() - 3, priceStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        holder.price.setText(priceStr);

    }

    /**
     * Inflates with the adapter's context and no parent, then sets MATCH_PARENT width and
     * WRAP_CONTENT height itself.
     */
    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_home_roomlist_item, null);
        view.setLayoutParams(new RecyclerView.i(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.x holder, Object item, int position) {
        // The item is cast to HotRoomInfo, so the data list passed to the constructor must hold
        // only HotRoomInfo objects.
        bindItem((MyViewHolder) holder, (HotRoomInfo) item, position);
    }

    @Override
    public RecyclerView.x createViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Its constructor fills the nine view fields through ButterKnife and the matching
     * $$ViewBinder.
     */
    class MyViewHolder extends RecyclerView.x {

        @Bind(R.id.img_icon)
        ImageView imgIcon;
        @Bind(R.id.img_loc)
        ImageView imgLoc;
        @Bind(R.id.layout_attr)
        LinearLayout layoutAttr;
        @Bind(R.id.txt_title)
        FullTextView txtTitle;
        @Bind(R.id.txt_info)
        TextView txtInfo;
        @Bind(R.id.txt_subway_info)
        TextView txtSubwayInfo;
        @Bind(R.id.txt_price)
        TextView price;
        @Bind(R.id.layout_attr_type)
        LinearLayout layoutAttrType;
        @Bind(R.id.txt_publishTime)
        TextView txtPublishTime;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
