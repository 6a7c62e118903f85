/*
 * Connects API RespBody responses to DefaultPageAdapter's paging. loadData forwards the page
 * number to loadPage. handleResponse, or onPageLoaded, keeps the raw response and passes a copy,
 * converted to the base data RespBody, to setRespBody. convertData ignores its argument and
 * returns getItems of the kept raw response, so it reflects only the last response handed to
 * handleResponse.
 */
package com.oblabex.renter.base.adapter.recycler;

import com.oblabex.api.model.RespBody;
import com.oblabex.renter.base.data.RespPage;

import java.util.List;

/**
 * DefaultPageAdapter for screens whose responses are the API's RespBody: loadPage asks for a page,
 * getItems takes the rows out of a response, handleResponse / onPageLoaded hand a response in.
 */
public abstract class PagingCallback<T, S> extends DefaultPageAdapter<T, S> implements paging.PagingAdapter<S> {

    private RespBody<S> response;

    public PagingCallback(BaseRecyclerAdapter<T> adapter) {
        super(adapter);
    }

    /** A list adapter of another kind that keeps its paged rows in a BaseRecyclerAdapter. */
    public interface PagedRows<T> {
        BaseRecyclerAdapter<T> getPagedRows();
    }

    public PagingCallback(PagedRows<T> rows) {
        this(rows.getPagedRows());
    }

    public abstract void loadPage(int page);

    public abstract List<T> getItems(RespBody<S> response);

    @Override
    public void loadData(int page) {
        loadPage(page);
    }

    @Override
    public List<T> convertData(com.oblabex.renter.base.data.RespBody<S> body) {
        // Reads the field rather than body, so before any handleResponse call getItems receives
        // null.
        return getItems(response);
    }

    public void handleResponse(RespBody<S> body) {
        response = body;
        // A null response becomes a null body, and a response without page data gives a body whose
        // page is null. Only content and the three page counters are carried over, and content is
        // the same list object, not a copy.
        com.oblabex.renter.base.data.RespBody<S> pageBody = null;
        if (body != null) {
            pageBody = new com.oblabex.renter.base.data.RespBody<>();
            pageBody.content = body.content;
            if (body.page != null) {
                pageBody.page = new RespPage();
                pageBody.page.currentPage = body.page.currentPage;
                pageBody.page.totalPage = body.page.totalPage;
                pageBody.page.totalAccount = body.page.totalAccount;
            }
        }
        setRespBody(pageBody);
    }

    @Override
    public void onPageLoaded(RespBody<S> body) {
        handleResponse(body);
    }

    @Override
    public int getCurrentPage() {
        // Answers paging.PagingAdapter with the page number from getPage.
        return getPage();
    }
}
