/*
 * Wraps another adapter so that each item fills one page of a RecyclerViewPager. Every adapter
 * call is forwarded to the delegate, and after binding, the item view's size along the pager's
 * scroll axis is set to the pager's inner size. Data observers are registered on both the wrapper
 * and the delegate, so notify calls made on either reach the RecyclerView. The stable-id flag is
 * mirrored in both directions.
 */
package com.oblabex.renter.maps.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pager Adapter。使用时动态设置 item 宽度为 Pager 宽度。
 */
public class PagerAdapterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    RecyclerView.Adapter<VH> delegate;
    private final RecyclerViewPager pager;

    public PagerAdapterWrapper(RecyclerViewPager pager, RecyclerView.Adapter<VH> delegate) {
        this.delegate = delegate;
        this.pager = pager;
        // The wrapper starts with the delegate's stable-id setting; the override of
        // setHasStableIds below then writes the same value back to the delegate.
        setHasStableIds(delegate.hasStableIds());
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        delegate.onBindViewHolder(holder, position);

        View viewItem = holder.itemView;
        ViewGroup.LayoutParams lp;
        // An item view without layout params gets MATCH_PARENT in both directions, and one of
        // those values is replaced next.
        if (viewItem.getLayoutParams() == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = viewItem.getLayoutParams();
        }

        // Only the dimension along the scroll axis is forced; the other one keeps whatever the
        // layout params already held.
        if (pager.getLayoutManager().canScrollHorizontally()) {
            // Width is the pager's width minus its horizontal padding, e.g. 1080 - 40 - 40 = 1000
            // px for each page.
            lp.width = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        } else {
            lp.height = pager.getHeight() - pager.getPaddingTop() - pager.getPaddingBottom();
        }
        // Params are set again even when the existing object was edited in place, so the view is
        // asked to lay out with the new size.
        viewItem.setLayoutParams(lp);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // The same observer is also attached to the delegate, so notifyItemChanged and similar
        // calls made on the delegate reach the RecyclerView without passing through this wrapper.
        delegate.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        delegate.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        delegate.unregisterAdapterDataObserver(observer);
    }
}
