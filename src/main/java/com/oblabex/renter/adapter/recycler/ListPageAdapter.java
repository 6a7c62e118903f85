/*
 * Keeps paging state for a BaseRecyclerAdapter2: the current page, the total page count and a
 * loading flag. nextPage refuses to run while a request is out or the last page is reached, then
 * calls onLoadPage, which by default goes to loadPage. Every response must come back through
 * setData or onPageLoaded. That call clears the flag, takes the page numbers from the response and
 * either replaces or extends the adapter's rows.
 */
package com.oblabex.renter.adapter.recycler;

import com.oblabex.api.model.RespBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a BaseRecyclerAdapter2: the adapter calls nextPage when its list is scrolled to the end,
 * which asks for the next page (onLoadPage / loadPage) while pages remain; a response handed in with
 * setData / onPageLoaded replaces the rows on page 1 and is appended on later pages.
 */
public abstract class ListPageAdapter<T, S> {

    private final BaseRecyclerAdapter2<T, ?> adapter;
    /**
     * Both counters start at 1, so nextPage does nothing until a response reports more than one
     * page.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loading;

    public ListPageAdapter(BaseRecyclerAdapter2<T, ?> adapter) {
        this.adapter = adapter;
    }

    public abstract List<T> getItems(RespBody<S> response);

    public void onLoadPage(int page) {
        loadPage(page);
    }

    public void loadPage(int page) {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void nextPage() {
        if (loading || currentPage >= totalPage) {
            return;
        }
        loading = true;
        onLoadPage(currentPage + 1);
    }

    public void setData(RespBody<S> response) {
        loading = false;
        if (response == null) {
            return;
        }
        if (response.page != null) {
            // A page number of 0 keeps the page already held, so such a response is placed as if
            // it were that page.
            if (response.page.currentPage != 0) {
                currentPage = response.page.currentPage;
            }
            totalPage = response.page.totalPage;
        }
        List<T> items = response.content == null ? null : getItems(response);
        if (items == null) {
            items = new ArrayList<>();
        }
        // A short page ends paging. With a page size of 10, a page of 4 rows sets totalPage to
        // currentPage, so later nextPage calls return at once.
        if (adapter.getPageSize() > 0 && items.size() < adapter.getPageSize()) {
            totalPage = currentPage;
        }
        if (currentPage <= 1) {
            adapter.setData(items);
        } else {
            adapter.addData(items);
        }
    }

    public void onPageLoaded(RespBody<S> response) {
        setData(response);
    }
}
