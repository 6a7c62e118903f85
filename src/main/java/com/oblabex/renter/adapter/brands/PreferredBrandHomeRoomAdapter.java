/*
 * Binds rental rooms from a list to one kind of card. onCreateViewHolder inflates the card layout,
 * and bindItemViewHolder fills it from the RoomInfo at the row's position. It shows a row of
 * attribute icons, the title, the first metro line, a price with bold emphasis and a cover image.
 * Each optional part is hidden when its data is missing, and visible views are reset on every bind
 * because holders are reused.
 */
package com.oblabex.renter.adapter.brands;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.FullTextView;

import java.util.List;

/**
 * 品牌首页房源列表
 */

public class PreferredBrandHomeRoomAdapter extends RecyclerAdapter<RoomInfo, RecyclerView.ViewHolder> {

    /**
     * Set by casting the constructor's context, so that context must be an Activity or
     * construction throws ClassCastException.
     */
    private Activity activity;

    /**
     * viewType is ignored, so every row gets the same ItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because onCreateViewHolder never returns another holder type.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * The raw list is assigned to the inherited field g, which bindItemViewHolder reads by
     * position, so its entries must be RoomInfo.
     */
    public PreferredBrandHomeRoomAdapter(Context context, List data) {
        super(context);
        this.g = data;

        activity = (Activity) context;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imge_icon)
        ImageView imgeIcon;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.title)
        FullTextView title;
        @Bind(R.id.tv_sub_title)
        TextView tvSubTitle;

        @Bind(R.id.layout_attr_type)
        LinearLayout layoutAttrType;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindItemViewHolder(final ItemViewHolder holder, int position) {

        RoomInfo roomInfo = g.get(position);
        // A null entry skips all binding below.
        if (roomInfo == null) {
            return;
        }

        if (roomInfo.rentTypeConfig != null && roomInfo.rentTypeConfig.size() > 0) {
            holder.layoutAttrType.setVisibility(View.VISIBLE);
            // Old icons are removed first, because a reused holder still has the icons of the row
            // it showed before.
            holder.layoutAttrType.removeAllViews();
            for (KeyAndValue keyValue : roomInfo.rentTypeConfig) {

                // Each config entry becomes its own icon. It is capped at 20dp tall, and
                // adjustViewBounds keeps the aspect ratio under that cap. Each icon gets a 2dp top
                // margin and a 4dp left margin.
                final ImageView imageView = new ImageView(h);
                imageView.setMaxHeight(CommonUtils.dp2px(MogoApplication.getInstance(), 20));
                imageView.setAdjustViewBounds(true);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = CommonUtils.dp2px(MogoApplication.getInstance(), 2);
                layoutParams.leftMargin = CommonUtils.dp2px(MogoApplication.getInstance(), 4);
                imageView.setLayoutParams(layoutParams);
                // The image URL is the entry's value with ".png" appended. For example, a value of
                // "icons/a" loads "icons/a.png".
                Glide.with(h).load(keyValue.value + ".png").into(imageView);
                holder.layoutAttrType.addView(imageView);
            }
        } else {
            // Cleared here as well, so a reused holder whose room has no config shows no stale
            // icons.
            holder.layoutAttrType.removeAllViews();
            holder.layoutAttrType.setVisibility(View.GONE);
        }

        //房间标题
        if(TextUtils.isEmpty(roomInfo.title)){
            holder.title.setVisibility(View.GONE);
        }else{
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setFullText(roomInfo.title);
        }

        // 地铁信息
        if (roomInfo.metroInfo != null
                && roomInfo.metroInfo.size() > 0
                && !TextUtils.isEmpty(roomInfo.metroInfo.get(0))) {
            // Only the first metro entry is shown. A null list, an empty list or an empty first
            // entry hides the subtitle.
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(roomInfo.metroInfo.get(0));
        } else {
            holder.tvSubTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(roomInfo.showPrice)) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            // The text is the formatted price followed by "元/月". Both spans cover only the
            // formatted part. For example, if formatPrice returns "3500", characters 0 to 4 are
            // drawn 1.2x larger and bold, and the suffix stays plain.
            SpannableStringBuilder value = new SpannableStringBuilder();
            value.append(CommonUtils.formatPrice(roomInfo.showPrice)).append("元/月");
            // formatPrice is called again for each span end, so these ranges depend on it
            // returning the same string every time.
            value.setSpan(new RelativeSizeSpan(1.2f),0, CommonUtils.formatPrice(roomInfo.showPrice).length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            value.setSpan(new StyleSpan(Typeface.BOLD),0, CommonUtils.formatPrice(roomInfo.showPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            holder.tvPrice.setText(value);
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }
        // RESULT disk caching keeps the transformed image rather than the original download.
        Glide.with(h).load(roomInfo.imageNew).a(R.mipmap.ic_no_img).b(R.mipmap.ic_no_img)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).a().into(holder.imgeIcon);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the XML root's layout params are
        // resolved against the RecyclerView without adding the view to it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_home_room_list, parent, false);
        return new ItemViewHolder(v);
    }
}
