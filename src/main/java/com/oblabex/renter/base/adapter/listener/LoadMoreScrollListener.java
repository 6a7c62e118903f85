/*
 * Calls onLoadMore on each downward scroll event while the last adapter position is visible, so
 * one fling can call it several times and implementations should ignore calls while a load is
 * running. Layout managers other than LinearLayoutManager never trigger it.
 */
package com.oblabex.renter.base.adapter.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more once a list on a LinearLayoutManager is scrolled down to its last item.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy > 0 && manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
