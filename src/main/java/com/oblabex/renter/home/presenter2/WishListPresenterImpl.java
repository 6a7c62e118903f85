/*
 * Backs a paged list of either call records ("recentDialing") or browsing records
 * ("browsingRecord"), chosen by the type string given at construction. start() builds the
 * HomeListAdapter, attaches a DefaultPageAdapter for that type and loads the first page. The
 * paging adapter calls loadPage back with the page it wants; the presenter then copies the
 * adapter's page number into a ReqWishPage, asks WishModel for records, and wraps the response in
 * a RespBody for the adapter to consume. Clearing all records goes through WishModel with this
 * presenter as the callback. start() must run before clearAll, loadPage or resetPage, which use
 * the adapters it creates.
 */
package com.oblabex.renter.home.presenter2;

import android.view.View;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.base.adapter.recycler.DefaultPageAdapter;
import com.oblabex.renter.base.data.RespBody;
import com.oblabex.renter.base.data.RespPage;
import com.oblabex.renter.business.home.adapter.HomeListAdapter;
import com.oblabex.renter.home.contract2.HomeListPresenter;
import com.oblabex.renter.home.contract2.HomeListView;
import com.oblabex.renter.business.startup.model.WishModel;
import com.oblabex.renter.model.homepage.ReqWishList;
import com.oblabex.renter.model.homepage.ReqWishPage;
import com.oblabex.renter.model.homepage.RespBrowsingRecordList;
import com.oblabex.renter.model.homepage.RespCallRecordList;
import com.oblabex.renter.model.homepage.WishHistory;

import java.util.ArrayList;
import java.util.List;

public class WishListPresenterImpl implements HomeListPresenter, WishModel.WishListCallback<Object> {

    /**
     * Updated from each successful page response, and read by the log in onSuccess3.
     */
    private int total;
    /**
     * Cleared when a delete request starts, and set when that request completes or fails.
     */
    boolean loadFailed;
    String type;
    /**
     * Starts at 1, so start() asks for the first page.
     */
    int page = 1;
    /**
     * Any page number at or below this value counts as the first page when a load fails.
     */
    int startPage = 1;

    ReqWishPage wishPage;
    HomeListView view;
    HomeListAdapter adapter;
    DefaultPageAdapter<WishHistory, RespBrowsingRecordList> browsingAdapter;
    DefaultPageAdapter<WishHistory, RespCallRecordList> callAdapter;
    WishModel model;

    List<WishHistory> wishList = new ArrayList<>();

    public WishListPresenterImpl(HomeListView walletView, String type) {
        this.view = walletView;
        walletView.setPresenter(this);
        model = new WishModel();
        this.type = type;
    }

    @Override
    public void clearAll() {
        // Rows are removed locally, and the adapter is notified for the old length, before the
        // server delete is sent, so the list empties without waiting for a response. For example,
        // 5 rows give notifyItemRangeRemoved(0, 5).
        List<WishHistory> tmp = adapter.getData();
        if(tmp != null){
            int len = tmp.size();
            tmp.clear();
            adapter.notifyItemRangeRemoved(0, len);
        }
        // A type string other than the two handled here sends no delete, even though the local
        // rows were already cleared.
        switch (type){
            case "recentDialing":
                // A null id list with deleteAll set to true asks for every record of this kind.
                deleteCallRecords(null, true);
                break;
            case "browsingRecord":
                deleteBrowsingRecords(null, true);
                break;
        }
    }

    private void deleteCallRecords(List<Integer> ids, boolean deleteAll) {
        // The first ReqWishList argument selects the record kind: 2 in deleteCallRecords and 1 in
        // deleteBrowsingRecords.
        model.loadWishList(new ReqWishList(2, ids, deleteAll), this);
    }

    private void deleteBrowsingRecords(List<Integer> ids, boolean deleteAll) {
        model.loadWishList(new ReqWishList(1, ids, deleteAll), this);
    }

    @Override
    public void loadPage(int page) {
        // The page is stored before dispatching. Any other type string loads nothing.
        this.page = page;
        switch (type){
            case "recentDialing":
                loadCallRecords();
                break;
            case "browsingRecord":
                loadBrowsingRecords();
                break;
        }
    }

    DefaultPageAdapter<WishHistory, RespBrowsingRecordList> createBrowsingPageAdapter() {
        // The factories wrap this.adapter, so they must be called after start() has assigned it.
        DefaultPageAdapter<WishHistory, RespBrowsingRecordList> adapter = new DefaultPageAdapter<WishHistory, RespBrowsingRecordList>(this.adapter) {
            @Override
            public List<WishHistory> convertData(RespBody<RespBrowsingRecordList> data) {
                // Callers must set content on the body before handing it over, as onSuccess4 does.
                return data.content.dataList;
            }

            @Override
            public void loadData(int tag) {
                // The paging adapter asks for a page by number, and the request is routed back
                // through loadPage.
                WishListPresenterImpl.this.loadPage(tag);
            }
        };
        return adapter;
    }

    DefaultPageAdapter<WishHistory, RespCallRecordList> createCallPageAdapter() {
        DefaultPageAdapter<WishHistory, RespCallRecordList> adapter = new DefaultPageAdapter<WishHistory, RespCallRecordList>(this.adapter) {
            @Override
            public List<WishHistory> convertData(RespBody<RespCallRecordList> data) {
                return data.content.dataList;
            }

            @Override
            public void loadData(int tag) {
                WishListPresenterImpl.this.loadPage(tag);
            }
        };
        return adapter;
    }

    private void fillRequestPage() {
        if (wishPage == null) {
            wishPage = new ReqWishPage();
        }
        if ("browsingRecord".equals(type)) {
            // The request page always comes from the paging adapter's own counter.
            wishPage.currentPage = browsingAdapter.getPage();
        } else if ("recentDialing".equals(type)) {
            wishPage.currentPage = callAdapter.getPage();
        }
    }

    @Override
    public void resetPage() {
        if ("browsingRecord".equals(type)) {
            browsingAdapter.resetPage();
        } else if ("recentDialing".equals(type)) {
            callAdapter.resetPage();
        }
    }

    public void loadBrowsingRecords(){
        fillRequestPage();
        model.loadBrowsingRecords(wishPage, new WishModel.RecordCallback<RespBrowsingRecordList>() {


            @Override
            public void onStart4(WishModel wishModel) {

            }

            @Override
            public void onError4(WishModel wishModel, Throwable e) {
                view.setRefreshing(false);
                // When the failed page is the first one (for example page 1 with startPage 1), the
                // whole list shows the error view. For later pages only the load-more footer is
                // hidden.
                if (browsingAdapter.getPage() <= startPage) {
                    adapter.showErrorView(true);
                } else {
                    if (adapter.hasFooterView()) {
                        adapter.showFooterView(false);
                    }
                }
                // The request is marked finished whatever the outcome, and the counter is stepped
                // back one, so a failed page 3 leaves the adapter at page 2.
                browsingAdapter.setRequestFinish(true);
                browsingAdapter.setPage(browsingAdapter.getPage() - 1);
            }

            @Override
            public void onSuccess4(WishModel wishModel, RespBrowsingRecordList respCallRecordList) {
                if (adapter.getData() == null) {
                    //防止接口没数据，null异常
                    adapter.setNewData(new ArrayList<WishHistory>());
                }

                if(respCallRecordList != null){
                    RespBody<RespBrowsingRecordList> body = new RespBody<>();
                    body.content = respCallRecordList;

                    // The response's paging fields are mapped onto RespPage: pageNum to
                    // currentPage, total to totalAccount, totalPage to totalPage. Without a page
                    // block, the body goes out with no page information.
                    if(respCallRecordList.page != null){
                        RespPage page = new RespPage();
                        page.currentPage = respCallRecordList.page.pageNum;
                        page.totalAccount = respCallRecordList.page.total;
                        page.totalPage = respCallRecordList.page.totalPage;

                        body.page = page;
                    }
                    // A null response skips setRespBody, so the paging adapter gets nothing for
                    // this request, but refreshing still stops.
                    browsingAdapter.setRespBody(body);
                }
                view.setRefreshing(false);
                if (respCallRecordList != null && respCallRecordList.page != null) {
                    total = respCallRecordList.page.total;
                }
            }

            @Override
            public void onCompleted4(WishModel wishModel) {

            }
        });
    }

    /**
     * Mirrors loadBrowsingRecords, using the call-record adapter and response type; keep the two
     * in step when changing either one.
     */
    public void loadCallRecords(){
        fillRequestPage();
        model.loadCallRecords(wishPage, new WishModel.RecordCallback<RespCallRecordList>() {


            @Override
            public void onStart4(WishModel wishModel) {

            }

            @Override
            public void onError4(WishModel wishModel, Throwable e) {
                view.setRefreshing(false);
                // The same first-page rule applies here: at or below startPage the error view is
                // shown, and otherwise only the footer is hidden.
                if (callAdapter.getPage() <= startPage) {
                    adapter.showErrorView(true);
                } else {
                    if (adapter.hasFooterView()) {
                        adapter.showFooterView(false);
                    }
                }
                callAdapter.setRequestFinish(true);
                // A failed page is stepped back by one, for example from 4 to 3.
                callAdapter.setPage(callAdapter.getPage() - 1);
            }

            @Override
            public void onSuccess4(WishModel wishModel, RespCallRecordList respCallRecordList) {
                if (adapter.getData() == null) {
                    //防止接口没数据，null异常
                    adapter.setNewData(new ArrayList<WishHistory>());
                }

                if(respCallRecordList != null){
                    RespBody<RespCallRecordList> body = new RespBody<>();
                    body.content = respCallRecordList;

                    if(respCallRecordList.page != null){
                        RespPage page = new RespPage();
                        page.currentPage = respCallRecordList.page.pageNum;
                        page.totalAccount = respCallRecordList.page.total;
                        page.totalPage = respCallRecordList.page.totalPage;

                        body.page = page;
                    }
                    callAdapter.setRespBody(body);
                }
                view.setRefreshing(false);
                if (respCallRecordList != null && respCallRecordList.page != null) {
                    total = respCallRecordList.page.total;
                }
            }

            @Override
            public void onCompleted4(WishModel wishModel) {

            }
        });
    }

    @Override
    public void start() {
        // The list adapter must exist before either factory runs, because both capture
        // this.adapter.
        adapter = new HomeListAdapter(view.getContext(), type);

        switch (type) {
            case "recentDialing":
                callAdapter = createCallPageAdapter();
                adapter.openFirstLoadAnimation(view.getRecyclerView())
                        .openPageMode(callAdapter);
                // Each record type gets its own empty-list message.
                adapter.setEmptyText("\u6682\u65e0\u62e8\u53f7\u8bb0\u5f55");
                break;
            case "browsingRecord":
                browsingAdapter = createBrowsingPageAdapter();
                adapter.openFirstLoadAnimation(view.getRecyclerView())
                        .openPageMode(browsingAdapter);
                adapter.setEmptyText("\u6682\u65e0\u6d4f\u89c8\u8bb0\u5f55");
                break;
        }

        adapter.setClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, WishHistory wishHistory, int position) {
                // The qualified this is needed because the listener's view parameter hides the
                // presenter's view field. The click forwards room id, source type, landlord and
                // row position.
                WishListPresenterImpl.this.view.onContactLandlord(wishHistory.roomId, wishHistory.sourceType, wishHistory.landlord, position);
            }
        });

        view.setAdapter(adapter);
        // The first page is requested only after the adapter is attached to the view.
        loadPage(page);
    }

    @Override
    public void destroy() {
        model.destroy();
    }

    @Override
    public void onStart3(WishModel wishModel) {
        loadFailed = false;
    }

    @Override
    public void onCompleted3(WishModel wishModel) {
        loadFailed = true;
    }

    @Override
    public void onError3(WishModel wishModel, Throwable throwable) {
        loadFailed = true;
    }

    @Override
    public void onSuccess3(WishModel wishModel, Object o) {
        // A successful delete only logs the most recent total; the list was already emptied in
        // clearAll.
        LogUtils2.logVerbose("=====", "doDeleteNext: " + total);
    }
}
