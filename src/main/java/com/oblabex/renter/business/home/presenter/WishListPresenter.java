/*
 * Runs one wish list page on top of WishRecordsPresenter. start builds the adapter, the page later
 * calls loadData, and onLoaded updates the refreshing state, the room count and the header.
 * changeRecommendations steps through the server's pages and wraps back to the first, and
 * clearRecords removes every loaded room at once.
 */
package com.oblabex.renter.business.home.presenter;

import com.oblabex.renter.business.home.contract.WishListContract;
import com.oblabex.renter.model.homepage.WishHistory;

import java.util.ArrayList;

/**
 * A wish list page: its rooms and their count; clears the list, or shows other recommendations.
 */
public class WishListPresenter extends WishRecordsPresenter implements WishListContract.Presenter {
    private final WishListContract.View view;

    public WishListPresenter(WishListContract.View view, String type) {
        super(type);
        this.view = view;
        view.setPresenter(this);
    }

    /** Sets up the list; the page loads it when it shows. */
    @Override
    public void start() {
        createAdapter(view.getContext(), view.clearChildFragmentManager());
        view.setAdapter(adapter);
    }

    @Override
    public void resetData() {
        if (pageAdapter != null) {
            pageAdapter.resetPage();
        }
    }

    @Override
    public void loadData(int page) {
        // No adapter exists before start, so calls made that early are dropped.
        if (pageAdapter == null) {
            return;
        }
        view.setRefreshing(true);
        loadPage(page);
    }

    @Override
    public void changeRecommendations() {
        // Moves to the next page and wraps to 1 after the last: page 1 of 3 gives 2, and page 3 of
        // 3 gives 1.
        int next = pageAdapter.getPage() < pageAdapter.getTotalPage() ? pageAdapter.getPage() + 1 : 1;
        adapter.clearData();
        loadData(next);
    }

    @Override
    public void clearRecords() {
        // A copy is passed because remove deletes these items from the adapter's own list; all is
        // true, so browsed and dialled lists are cleared as a whole on the server.
        remove(new ArrayList<WishHistory>(adapter.getData()), true);
        view.setRoomCount(0);
        view.setHeaderVisible(false);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    void onEvaluate(WishHistory history, int position) {
        view.requestServiceEvaluate(history.roomId == null ? 0 : history.roomId, history.sourceType, history.landlord, position);
    }

    @Override
    void onLoaded() {
        view.setRefreshing(false);
        // total comes from the last reply's page total, or from the list size when the reply had
        // no page.
        view.setRoomCount(total);
        view.setHeaderVisible(adapter.getDataSize() > 0);
    }

    @Override
    void onLoadFailed() {
        view.setRefreshing(false);
    }
}
