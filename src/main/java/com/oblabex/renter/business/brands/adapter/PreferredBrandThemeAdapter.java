/*
 * Shows the brands of one theme as tiles of a cover image and name. Rows come from the inherited
 * list. Each bind sets the name when it is non-empty and has Glide load the cover at a fixed size
 * worked out from activity, with ic_no_img while loading and on error.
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
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.room.data.detail.PreferredBrand;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

/**
 * 品牌优选主题
 *
 */

public class PreferredBrandThemeAdapter extends BaseRecyclerAdapter<PreferredBrand, RecyclerView.ViewHolder> {
    /**
     * Used only to measure the screen and convert dp; the protected constructor leaves it null.
     */
    private Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Content holders all come from createItemViewHolder, so the cast holds.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * The list and context are not declared here; they come from BaseRecyclerAdapter, as does the
     * row count. A null entry binds nothing.
     */
    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        PreferredBrand brand = list.get(position);
        if (brand == null) {
            return;
        }
        // An empty name leaves whatever text a recycled tile showed before.
        if (!TextUtils.isEmpty(brand.brandName)) {
            holder.title.setText(brand.brandName);
        }
        // 宽度为屏幕宽，高度为 180dp
        Glide.with(context)
                .load(brand.brandCoverImageUrl)
                .override(DisplayUtil.getScreenWidth(activity), DisplayUtil.dip2px(activity, 180f))
                .placeholder(R.mipmap.ic_no_img)
                .error(R.mipmap.ic_no_img)
                .into(holder.icon);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflated with the parent's context and attachToRoot false, so the RecyclerView attaches the
     * row itself.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_theme, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Passes a null context up and sets no list or activity.
     */
    protected PreferredBrandThemeAdapter() {
        super(null);
    }

    /** The brands of one theme, a row of the brands page. */
    public PreferredBrandThemeAdapter(Activity activity, List<PreferredBrand> list) {
        super(activity, list);
        this.activity = activity;
    }
}
