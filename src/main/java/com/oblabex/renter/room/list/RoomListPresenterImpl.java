/*
 * Drives a paginated room search list for a SearchListView. loadRoomsWithParams builds or accepts
 * a query map, derives the requested page as a string and passes both to requestRoomList, which
 * cancels any earlier list request before issuing a new one through RoomFindDataSource. Results go
 * to handleRoomListResult, which accepts a response only when its page number matches the
 * requested page, then either replaces the first page in the view or appends a later one.
 * jumpToPage reuses the last query map, so a load must have run first. refresh fetches filter
 * options separately, and destroy cancels both kinds of request.
 */
package com.oblabex.renter.room.list;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.room.contract.SearchListPresenter;
import com.oblabex.renter.room.contract.SearchListView;
import com.oblabex.renter.room.data.RoomFindDataSource;
import com.oblabex.renter.room.data.RoomListModel;
import com.oblabex.renter.room.data.model.RoomInfos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RoomListPresenterImpl implements SearchListPresenter {
    RoomListModel model;

    /**
     * Both counters start at 1. currentPage changes only when a matching page result arrives, and
     * totalPage is copied from each successful response's page info.
     */
    private int currentPage = 1, totalPage = 1;

    private SearchListView view;

    /**
     * Holds the last map given to loadRoomsWithParams. jumpToPage writes into this same instance,
     * so a map the caller passed in is changed too.
     */
    private Map<String, String> queryParams;

    @Override
    public void start() {
    }

    /**
     * The presenter registers itself with the view here, so the view can call back as soon as the
     * presenter is constructed.
     */
    public RoomListPresenterImpl(SearchListView baseView) {
        this.view = baseView;
        view.setPresenter(this);
        this.model = new RoomListModel();
    }


    /**
     * At most one list request is tracked. Its handle lets the next request or destroy cancel it.
     */
    private Disposable listDisposable;
    /**
     * 获取列表数据
     *
     * @param pageNum
     */
    private void requestRoomList(Map<String, String> parmas, final String pageNum) {
        // Disposing the earlier request stops a stale page response from landing after a newer
        // request was made.
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        listDisposable = RoomFindDataSource.getInstance().reqCommuting(parmas, new SimpleCallBack<RoomInfos>() {
            @Override
            public void onError(ApiException e) {
                // Only a first-page failure switches to the error view. A failed later page just
                // unlocks loading and hides the footer, so rows already shown stay.
                if (TextUtils.equals("1", pageNum)) {
                    view.showListErrorView();
                }
                unlockLoading();
                view.hideListFootView();
            }

            @Override
            public void onSuccess(RoomInfos roomInfos) {
                // A null response or missing page info skips handleRoomListResult, so loading is
                // not unlocked on that path.
                if (roomInfos != null && roomInfos.page != null) {
                    totalPage = roomInfos.page.totalPage;
                    handleRoomListResult(roomInfos, pageNum);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (TextUtils.equals("1", pageNum)) {
                    view.hideListFootView();
                }
            }
        });
    }

    @Override
    public void loadRoomsWithParams(Map<String, String> params) {
        // With no params, a default query is built from the current city and the presenter's
        // current page.
        if(params == null){
            params = new HashMap();
            params.put("cityId", "" + GDMapUtil.cityCode);
            params.put("currentPage", "" + currentPage);
        }
        // pageNum stays "0" when currentPage is absent or empty. Passing the value through
        // Integer.valueOf normalises it, so "02" becomes "2" and can match String.valueOf of the
        // response's page number. Non-numeric text throws NumberFormatException here.
        String pageNum = "0";
        if(params.containsKey("currentPage") && !TextUtils.isEmpty(params.get("currentPage"))){
            pageNum = Integer.valueOf(params.get("currentPage")) + "";
        }

        requestRoomList(params, pageNum);

        queryParams = params;
    }

    private Disposable filterDisposable;
    @Override
    public void refresh() {
        if(filterDisposable != null && !filterDisposable.isDisposed()){
            filterDisposable.dispose();
        }
        // Filter errors are ignored, so the view hears only of successful filter responses.
        filterDisposable = RoomFindDataSource.getInstance().getFilterItems("" + GDMapUtil.cityCode, "0", new SimpleCallBack<FilterItemsVo>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(FilterItemsVo itemsVo) {
                        view.getFilterItemsVo(itemsVo);
                    }
                });
    }


    /**
     * 处理列表数据
     *
     * @param roomInfos
     */
    public void handleRoomListResult(RoomInfos roomInfos, String pageNum) {
        // Loading is unlocked even when the result is then discarded.
        unlockLoading();

        // 只处理与请求页码一致的结果
        if (roomInfos != null && roomInfos.page != null && TextUtils.equals(String.valueOf(roomInfos.page.pageNum), pageNum)) {
            // For example, a request for "3" that receives a page numbered 2 is dropped, and
            // currentPage keeps its old value.
            currentPage = roomInfos.page.pageNum;
            ArrayList<RoomInfo> roomInfoList = (ArrayList<RoomInfo>) roomInfos.list;

            // Page 1 always replaces the list, using an empty list when there are no rows, so
            // earlier results are cleared. Later pages are appended only when their list is
            // non-null, and a page number below 1 changes nothing.
            if (currentPage == 1) {
                if (roomInfoList != null && !roomInfoList.isEmpty()) {
                    view.updateFirstPageListView(roomInfoList);
                } else {
                    view.updateFirstPageListView(new ArrayList<RoomInfo>());
                }
            } else if(currentPage > 1){
                if(roomInfoList != null){
                    view.updateMorePageListView(roomInfoList);
                }
            }
        }

        // The footer is hidden whether the result was used or dropped.
        view.hideListFootView();
    }

    public void lockLoading(){
        view.setIsLoadingLocked(true);
    }

    public void unlockLoading(){
        view.setIsLoadingLocked(false);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Cancels any outstanding list and filter requests, then releases the model.
     */
    @Override
    public void destroy() {
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        if(filterDisposable != null && !filterDisposable.isDisposed()){
            filterDisposable.dispose();
        }
        model.destroy();
    }

    @Override
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public void jumpToPage(int pageNum) {
        // The view's loading lock is set before the request, and handleRoomListResult or the error
        // path clears it again. The page number is written into the stored query, which goes
        // through the full load path again; if no earlier load stored a query, no request is made.
        lockLoading();
        if(queryParams != null) {
            queryParams.put("currentPage", pageNum + "");
            loadRoomsWithParams(queryParams);
        }
    }
}
