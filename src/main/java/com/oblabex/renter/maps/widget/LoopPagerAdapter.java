/*
 * Makes a wrapped adapter look endless. It reports Integer.MAX_VALUE items whenever the delegate
 * has any, and maps each requested position back into the delegate's range by modulo before asking
 * for an id or a view type, or binding.
 */
package com.oblabex.renter.maps.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter 包装类
 */
public class LoopPagerAdapter<VH extends RecyclerView.ViewHolder> extends PagerAdapterWrapper<VH> {

    public LoopPagerAdapter(RecyclerViewPager pager, RecyclerView.Adapter<VH> delegate) {
        super(pager, delegate);
    }

    public int getRealItemCount() {
        return super.getItemCount();
    }

    public int getRealPosition(int position) {
        // Positions below the real count pass through unchanged. With 5 real items, position 12
        // maps to 12 % 5 = 2.
        return (position >= getRealItemCount()) ? (position % getRealItemCount()) : position;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(getRealPosition(position));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        super.onBindViewHolder(holder, getRealPosition(position));
    }

    /**
     * When the delegate has items, this reports an effectively endless count, so the pager can
     * keep scrolling in either direction.
     */
    @Override
    public int getItemCount() {
        // With an empty delegate the count is 0, so no position ever reaches getRealPosition.
        return getRealItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
