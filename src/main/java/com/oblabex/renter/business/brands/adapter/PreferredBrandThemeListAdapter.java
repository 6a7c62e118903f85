/*
 * Lists the brands of one theme under a header that shows the theme's name and long description.
 * Position 0 is the header and position n shows brands.get(n - 1), so the count is brands.size() +
 * 1, or 0 while brands is null. Header and rows are inflated by view type but bound by position. A
 * click listener set before binding receives raw adapter positions that include the header. theme
 * and brands are read here but set nowhere in this class.
 */
package com.oblabex.renter.business.brands.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.room.data.detail.PreferredBrand;
import com.oblabex.renter.model.brands.PreferredBrandTheme;
import com.oblabex.renter.common.widget.ProperRatingBar;

import java.util.List;

/**
 * 品牌优选主题列表
 *
 */

public class PreferredBrandThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null whenever position 0 is bound; its name and long description are read
     * without a null check.
     */
    PreferredBrandTheme theme;
    /**
     * One row per brand after the header; null hides the header too.
     */
    List<PreferredBrand> brands;
    /**
     * Rows inflate and load images with the context of their views, so this may stay unset.
     */
    private Activity activity;

    /**
     * Positions passed on count the header, so the brand index is position - 1.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Read at bind time, so set it before rows bind; a row bound while it is null gets no new
     * handlers.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, type 1 a brand row; onCreateViewHolder maps each to its layout.
        if (brands != null && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 brands give 4 rows, header included.
        return brands == null ? 0 : brands.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_theme_list_header, parent, false);
                return new HeaderViewHolder(headerView);
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_theme_list, parent, false);
                return new ItemViewHolder(itemView);
            // Unknown types get a brand row, so creation never returns null.
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_theme_list, parent, false);
                return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Chosen by position, matching getItemViewType, so position 0 holds a HeaderViewHolder and
        // the casts below hold.
        if (position == 0) {// header
            if (!TextUtils.isEmpty(theme.themeName)) {
                ((HeaderViewHolder) holder).tvPreferredBrandThemeTitle.setText(theme.themeName);
            }
            if (!TextUtils.isEmpty(theme.themeLongDesc)) {
                ((HeaderViewHolder) holder).tvPreferredBrandThemeContent.setText(theme.themeLongDesc);
            }
        } else {// item
            // Example: position 1 shows brands.get(0), position 3 shows brands.get(2).
            PreferredBrand brand = brands.get(position - 1);
            if (brand == null) {
                return;
            }
            // Empty fields keep whatever text a recycled row showed before.
            if (!TextUtils.isEmpty(brand.brandName)) {
                ((ItemViewHolder) holder).tvTitle.setText(brand.brandName);
            }
            if (!TextUtils.isEmpty(brand.brandBrief)) {
                ((ItemViewHolder) holder).tvContent.setText(brand.brandBrief);
            }
            if (!TextUtils.isEmpty(brand.roomPriceRange)) {
                ((ItemViewHolder) holder).tvPrice.setText(brand.roomPriceRange);
            }
            // ic_no_img shows while loading and when the load fails.
            Glide.with(holder.itemView.getContext())
                    .load(brand.brandCoverImageUrl)
                    .placeholder(R.mipmap.ic_no_img)
                    .error(R.mipmap.ic_no_img)
                    .into(((ItemViewHolder) holder).imgeIcon);
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // getLayoutPosition is read at click time, so the listener gets the row's
                    // current place rather than the position it was bound at.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // handling can still follow it.
                    return false;
                }
            });
        }
    }

    /**
     * Static, because neither holder needs the adapter, only its own views.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_preferred_brand_theme_title)
        TextView tvPreferredBrandThemeTitle;
        @BindView(R.id.tv_preferred_brand_theme_content)
        TextView tvPreferredBrandThemeContent;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rb_stars)
        ProperRatingBar rbStars;
        @BindView(R.id.imge_icon)
        ImageView imgeIcon;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_room_num)
        TextView tvRoomNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
