/*
 * Shows RoomInfo rows, each with an image, a title, a subtitle and a monthly price, on top of
 * RecyclerAdapter, whose items and context fields it uses. The two content hooks hand off to
 * createItemViewHolder and bindItem, so every content row is an ItemViewHolder filled from the
 * RoomInfo at its position.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.CommonUtils;

import java.util.List;

/**
 * 租客端猜你喜欢列表适配器
 */
public class RoomLikeAdapter extends RecyclerAdapter {
    /**
     * Kept as an Activity because the image request takes the screen width and a dp conversion
     * from it.
     */
    private Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateContentViewHolder only builds ItemViewHolder instances.
        bindItem((ItemViewHolder) holder, position);
    }

    public RoomLikeAdapter(Context context, List items) {
        super(context);
        this.items = items;
        // The context passed in must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.detailinfo)
        TextView detailinfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindItem(ItemViewHolder holder, int position) {
        final RoomInfo info = (RoomInfo) items.get(position);
        if (info != null) {
            if (!TextUtils.isEmpty(info.title)) {
                holder.title.setText(info.title);
            } else {
                holder.title.setText("");
            }
            if (!TextUtils.isEmpty(info.subtitle)) {
                holder.detailinfo.setText(info.subtitle);
            } else {
                holder.detailinfo.setText("");
            }
            // An empty formatted price hides the price view. Visibility is set in both branches
            // because holders are recycled.
            String showPrice = CommonUtils.formatPrice(info.showPrice);

            if (TextUtils.isEmpty(showPrice)) {
                holder.price.setVisibility(View.GONE);
            } else {
                holder.price.setVisibility(View.VISIBLE);
                SpannableStringBuilder pricebuilder = new SpannableStringBuilder();
                pricebuilder.append(CommonUtils.formatPrice(showPrice)).append("元/月");

                // If the formatted text is "2500", the row reads "2500元/月", seven characters long.
                // Characters 0 to 4 are drawn at 1.2 times size, and 4 to 7 at 0.8.
                pricebuilder.setSpan(new RelativeSizeSpan(1.2f), 0, CommonUtils.formatPrice(showPrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                pricebuilder.setSpan(new RelativeSizeSpan(0.8f), CommonUtils.formatPrice(showPrice).length(), pricebuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                holder.price.setText(pricebuilder);
            }

            Glide.with(context).load(info.image).a(CommonUtils.getScreenWidth(activity), CommonUtils.dip2px(activity, 180f)).a(R.mipmap.ic_no_img).b(R.mipmap.ic_no_img).into(holder.icon);
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_like_item, parent, false);
        return new ItemViewHolder(v);
    }
}
