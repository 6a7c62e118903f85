package com.oblabex.renter.base.adapter.recycler.listener;

import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;

/**
 * A click on an item row of a BaseRecyclerAdapter list; header and empty-view clicks are ignored.
 */
public abstract class RecyclerItemClickListener<T> extends BaseRecyclerAdapter.OnItemClickAdapter<T> {
}
