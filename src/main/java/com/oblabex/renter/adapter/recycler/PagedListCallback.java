/*
 * Maps the PagingCallback hooks onto the names subclasses implement: loadPage calls onLoadMore,
 * getItems calls extractList, and the PaginationHandler's onDataLoaded hands the body to
 * onPageLoaded. A subclass therefore supplies only the page request and the row extraction.
 */
package com.oblabex.renter.adapter.recycler;

import com.oblabex.api.model.RespBody;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.base.adapter.recycler.PagingCallback;

import java.util.List;

/**
 * The older list fragments' page loader under its older names: onLoadMore asks for a page,
 * extractList takes the rows out of a response, onDataLoaded hands a response in.
 */
public abstract class PagedListCallback<T, S> extends PagingCallback<T, S> implements BaseRecyclerAdapter.PaginationHandler<S> {

    public PagedListCallback(PagedRows<T> rows) {
        super(rows);
    }

    public abstract void onLoadMore(int page);

    public abstract List<T> extractList(RespBody<S> respBody);

    @Override
    public void loadPage(int page) {
        onLoadMore(page);
    }

    @Override
    public List<T> getItems(RespBody<S> response) {
        return extractList(response);
    }

    @Override
    public void onDataLoaded(RespBody<S> body) {
        onPageLoaded(body);
    }
}
