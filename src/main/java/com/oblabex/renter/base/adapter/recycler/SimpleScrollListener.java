/*
 * A RecyclerView scroll listener for paging. When scrolling stops with the last item fully
 * visible, it calls onBottom and then asks the page adapter for the next page. When dragging
 * starts, it locks the adapter's animations. Both collaborators are optional and are filled by the
 * constructors or setPageAdapter; each is null-checked before use. Only LinearLayoutManager and
 * its subclasses are handled.
 */
package com.oblabex.renter.base.adapter.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.mgutils.LogUtils2;

public class SimpleScrollListener extends RecyclerView.OnScrollListener {
    String TAG = getClass().getSimpleName();
    BaseRecyclerAdapter.PageAdapter pageAdapter;
    BaseRecyclerAdapter baseRecyclerAdapter;

    public SimpleScrollListener(BaseRecyclerAdapter.PageAdapter pageAdapter) {
        this.pageAdapter = pageAdapter;
    }

    public SimpleScrollListener(BaseRecyclerAdapter baseRecyclerAdapter) {
        this.baseRecyclerAdapter = baseRecyclerAdapter;
    }

    public SimpleScrollListener(BaseRecyclerAdapter baseRecyclerAdapter, BaseRecyclerAdapter.PageAdapter pageAdapter) {
        this.baseRecyclerAdapter = baseRecyclerAdapter;
        this.pageAdapter = pageAdapter;
    }

    public SimpleScrollListener() {
        super();
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滚动
            RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
            if (mLayoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;

                // With 20 items this is 19. With no items it is -1, which equals
                // RecyclerView.NO_POSITION, so onBottom can fire on an empty list.
                int indexOfLast = layoutManager.getItemCount() - 1; //最后一个
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition == indexOfLast) {
                    onBottom();

                    //加载数据
                    if (pageAdapter != null) {
                        // Repeated calls are harmless because nextPage returns early while a
                        // request is pending or no page remains.
                        pageAdapter.nextPage();
                    }
                }
            } else {
                LogUtils2.logDebug(TAG, "<oh my god only support LinearLayoutManager...>");
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //拖动滚动
            if (baseRecyclerAdapter != null) {
                // This listener only ever sets the lock to true.
                baseRecyclerAdapter.setAnimationsLocked(true);
            }
        }
    }

    public SimpleScrollListener setPageAdapter(BaseRecyclerAdapter.PageAdapter pageAdapter) {
        this.pageAdapter = pageAdapter;
        return this;
    }

    /**
     * Empty hook for subclasses. It runs before nextPage and whether or not a page adapter is set.
     */
    public void onBottom() {

    }
}
