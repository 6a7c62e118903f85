/*
 * Shows brand entries in a RecyclerView as rows with an image, a brand name and a description, and
 * the image side alternates from row to row. getItemViewType turns the base class's normal type
 * into 16 or 17 by position, and newViewHolder picks the matching layout for that type. bindItem
 * fills the row from the BrandInfo at that position.
 */
package com.oblabex.renter.business.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.model.homepage.BrandInfo;

public class HomeBrandAdapter extends BaseRecyclerAdapter {
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        Logger.info(TAG, "pos = " + position);

        // Items are cast to BrandInfo, so the list must contain only that type.
        final BrandInfo info = (BrandInfo) this.items.get(position);

        Glide.with(context).load(info.brandPhoto).b(R.drawable.ic_img_loading_rect).into(holder.img);
        holder.title.setText(info.brandName);
        holder.subtitle.setText(info.brandDesc);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Type 17 inflates the image-right layout; 16 and every other type, including non-normal
        // types from the base class, get the image-left one. Example: position 3 is odd, so its
        // type is 17.
        if (viewType == 17) {
            view = View.inflate(parent.getContext(), R.layout.item_img_right, null);
        } else {
            view = View.inflate(parent.getContext(), R.layout.item_img_left, null);
        }
        return new MyViewHolder(view);
    }

    // Normal items alternate: odd positions use type 17 (image right), even ones type 16 (image left).
    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        if (viewType == 1) {
            if (position % 2 == 1) {
                viewType = 17;
            } else {
                viewType = 16;
            }
        }
        return viewType;
    }

    /**
     * Protected, so instances come from this package or from subclasses; null is passed as the
     * base constructor argument.
     */
    protected HomeBrandAdapter() {
        super(null);
    }
}
