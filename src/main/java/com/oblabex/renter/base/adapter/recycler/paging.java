/*
 * Keeps every loaded page in the single items list. setItems clears it and appends the first page,
 * addItems appends later pages, and both redraw the whole list. Holders come from
 * createItemViewHolder and are filled by bindViewHolder with the item at their position. The
 * nested PagingAdapter interface is the page-loader contract that PagingCallback implements.
 */
package com.oblabex.renter.base.adapter.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter filled page by page: each page's items are appended to items. Subclasses make
 * and bind the item holders; item rows have view type 0 unless a subclass says otherwise.
 */
public abstract class paging<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected String TAG = getClass().getSimpleName();

    public paging(Context context) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, T data, int position);

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes items directly, because this adapter adds no extra rows.
        bindViewHolder(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Replaces the list with the first page. */
    public void setItems(List<T> page) {
        items.clear();
        addItems(page);
    }

    /** Appends the next page. */
    public void addItems(List<T> page) {
        // A null page is skipped but the list still redraws, so setItems(null) leaves an empty
        // list. Items are appended as given; duplicates are kept.
        if (page != null) {
            items.addAll(page);
        }
        notifyDataSetChanged();
    }

    /**
     * The page loader of a list the older order fragments fill: the page last loaded, a response
     * handed in, the next page asked for when the list reaches its end.
     */
    public interface PagingAdapter<S> {
        int getCurrentPage();

        void onPageLoaded(com.oblabex.api.model.RespBody<S> body);

        void nextPage();
    }
}
