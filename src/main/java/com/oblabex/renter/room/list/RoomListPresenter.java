/*
 * Loads filter options, list ads, a paged room list and a paged recommended-room list, reporting
 * each through RoomListView. The caller's filter map is shared, mutable state: the page methods
 * write "currentPage" into it before each request and put the previous value back when a page
 * fails or comes back empty, so the map keeps the last page that loaded. A searchTimeStamp
 * returned with the room list is stored and sent with later pages, and cleared when page 1 is
 * requested again. Each request type has its own Disposable, replaced on each call and disposed in
 * destroy().
 */
package com.oblabex.renter.room.list;

import android.text.TextUtils;

import com.garmetor.partner.util.GsonHelper;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.room.data.RoomFindDataSource;
import com.oblabex.renter.room.data.model.RespRoomListAd;
import com.oblabex.renter.room.data.model.RespRoomRecommend;
import com.oblabex.renter.room.data.model.RoomIdSoureTypeVo;
import com.oblabex.renter.room.data.model.RoomInfos;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.oblabex.renter.room.contract.RoomListView;

/**
 * 带广告，分页请求房源列表
 */

public class RoomListPresenter implements com.oblabex.renter.room.contract.RoomListPresenter {

    private RoomListView view;

    public RoomListPresenter(RoomListView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (filterDisposable != null && !filterDisposable.isDisposed()) {
            filterDisposable.dispose();
        }
        if (adDisposable != null && !adDisposable.isDisposed()) {
            adDisposable.dispose();
        }
        if (roomListDisposable != null && !roomListDisposable.isDisposed()) {
            roomListDisposable.dispose();
        }

        if (pagedRoomListDisposable != null && !pagedRoomListDisposable.isDisposed()) {
            pagedRoomListDisposable.dispose();
        }
        if (recommendDisposable != null && !recommendDisposable.isDisposed()) {
            recommendDisposable.dispose();
        }
        if (recommendPageDisposable != null && !recommendPageDisposable.isDisposed()) {
            recommendPageDisposable.dispose();
        }
    }

    @Override
    public void cancelLoad(String filterSign) {
        if (filterDisposable != null && !filterDisposable.isDisposed()) {
            filterDisposable.dispose();
        }
        // Requests filter items for filterSign with a second argument of "2"; errors make no view
        // call.
        filterDisposable = RoomFindDataSource.getInstance().getFilterItems(filterSign, String.valueOf(2), new SimpleCallBack<FilterItemsVo>() {
            @Override
            public void onError(ApiException error) {
            }

            @Override
            public void onSuccess(FilterItemsVo result) {
                view.onFilterLoaded(result);
            }
        });
    }

    /**
     * Tracks the filter-item request made by cancelLoad.
     */
    io.reactivex.disposables.Disposable filterDisposable;
    @Override
    public void loadRoomsByFilter(Map<String, String> mainFilterParams, List<RoomInfo> filterRooms) {

        if (recommendDisposable != null && !recommendDisposable.isDisposed()) {
            recommendDisposable.dispose();
        }

        // Always writes page 1 into the caller's map, so the map is changed for later calls. The
        // view gets false here to mark a first page, while loadRoomsPageWithList passes true.
        mainFilterParams.put("currentPage", "1");
        recommendDisposable = RoomFindDataSource.getInstance().reqRecommendRoomList(mainFilterParams, buildRoomIdsJson(filterRooms), new SimpleCallBack<RespRoomRecommend>() {
            @Override
            public void onError(ApiException error) {
                view.onRecommendLoaded(false, null);
            }

            @Override
            public void onSuccess(RespRoomRecommend result) {
                view.onRecommendLoaded(false, result);
            }
        });
    }

    /**
     * Tracks the ad request made by loadFilterItems.
     */
    io.reactivex.disposables.Disposable adDisposable;
    @Override
    public void loadFilterItems(Map<String, String> filterParam) {

        //经纪人，品牌，房东，不加载广告

        if (filterParam.containsKey("landlordId") && !TextUtils.isEmpty(filterParam.get("landlordId"))) {
            return;

        } else if (filterParam.containsKey("brandId") && !TextUtils.isEmpty(filterParam.get("brandId"))) {
            return;

        } else if (filterParam.containsKey("brokerId") && !TextUtils.isEmpty(filterParam.get("brokerId"))) {
            return;

        } else if (filterParam.containsKey("currentPage") && !TextUtils.equals(filterParam.get("currentPage"), "1")) {
            //分页不加广告位
            return;
        }


        if (adDisposable != null && !adDisposable.isDisposed()) {
            adDisposable.dispose();
        }
        adDisposable = RoomFindDataSource.getInstance().reqRoomListAd(filterParam, new SimpleCallBack<RespRoomListAd>() {
            @Override
            public void onError(ApiException error) {
                view.onAdLoaded(null);
            }

            @Override
            public void onSuccess(RespRoomListAd result) {
                view.onAdLoaded(result);
            }
        });
    }

    private String searchTimeStamp;
    @Override
    public void loadRoomsPage(Map<String, String> filterParam, int page) {

        // Keeps the page number held before this call, so it can be put back if this page fails or
        // is empty.
        final String temp = filterParam.get("currentPage");

        filterParam.put("currentPage", page + "");
        // The stored timestamp matters only once a response has supplied one. Page 1 clears it
        // both here and in the map, and a later page adds it, so after a response with "t", page 2
        // sends searchTimeStamp "t" and page 1 removes it. A page of 0 or less leaves the map
        // unchanged.
        if (!TextUtils.isEmpty(searchTimeStamp)) {

            if (page == 1) {
                searchTimeStamp = "";
                filterParam.remove("searchTimeStamp");
            } else if (page > 1) {
                filterParam.put("searchTimeStamp", searchTimeStamp);
            }

        }
        if (pagedRoomListDisposable != null && !pagedRoomListDisposable.isDisposed()) {
            pagedRoomListDisposable.dispose();
        }
        pagedRoomListDisposable = RoomFindDataSource.getInstance().reqRoomList(filterParam, new SimpleCallBack<RoomInfos>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException error) {
                filterParam.put("currentPage", "" + temp);
            }

            @Override
            public void onSuccess(RoomInfos result) {

                // An empty or missing page puts the previous page number back, so the next "load
                // more" asks for the same page again; the view is still told, with a result that
                // may be null.
                if (result == null || result.list == null || result.list.isEmpty()) {
                    filterParam.put("currentPage", "" + temp);
                }
                view.onRoomsLoaded(true, result);

                // Only a non-empty timestamp replaces the stored one. This field is shared with
                // loadFilterItemsWith, so either method can set the value the other sends.
                if (result != null && !TextUtils.isEmpty(result.searchTimeStamp)) {
                    RoomListPresenter.this.searchTimeStamp = result.searchTimeStamp;
                }

            }
        });
    }


    /**
     * Tracks the paged room-list request, separate from roomListDisposable, so a page load and a
     * first load do not cancel each other.
     */
    io.reactivex.disposables.Disposable pagedRoomListDisposable;
    @Override
    public void loadRoomsPageWithList(Map<String, String> filterParam, List<RoomInfo> filterRooms, int page) {

        if (recommendPageDisposable != null && !recommendPageDisposable.isDisposed()) {
            recommendPageDisposable.dispose();
        }
        final String temp = filterParam.get("currentPage");

        filterParam.put("currentPage", page + "");
        // Recommended pages use the same page-restore rule as loadRoomsPage but send no
        // searchTimeStamp.
        recommendPageDisposable = RoomFindDataSource.getInstance().reqRecommendRoomList(filterParam, buildRoomIdsJson(filterRooms), new SimpleCallBack<RespRoomRecommend>() {
            @Override
            public void onError(ApiException error) {
                filterParam.put("currentPage", "" + temp);
            }

            @Override
            public void onSuccess(RespRoomRecommend result) {

                if (result == null || result.list == null || result.list.isEmpty()) {
                    filterParam.put("currentPage", "" + temp);
                }
                view.onRecommendLoaded(true, result);
            }
        });
    }

    io.reactivex.disposables.Disposable recommendPageDisposable;
    io.reactivex.disposables.Disposable recommendDisposable;

    /**
     * Returns "" for a null or empty list; otherwise it maps each room, in list order, to its
     * roomId and sourceType and serializes the list with Gson. For example, two rooms give a JSON
     * array of two objects.
     */
    private String buildRoomIdsJson(List<RoomInfo> filterRooms) {
        String roomIdsJson = "";
        if (filterRooms != null && filterRooms.size() > 0) {

            List<RoomIdSoureTypeVo> temp = new ArrayList<>();
            for (int i = 0; i < filterRooms.size(); i++) {

                RoomIdSoureTypeVo vo = new RoomIdSoureTypeVo();
                RoomInfo info = filterRooms.get(i);
                vo.roomId = info.roomId;
                vo.sourceType = info.sourceType;
                temp.add(vo);
            }
            roomIdsJson = GsonHelper.getGson().toJson(temp);

        }
        return roomIdsJson;
    }

    /**
     * Tracks the first-load room-list request made by loadFilterItemsWith.
     */
    io.reactivex.disposables.Disposable roomListDisposable;
    @Override
    public void loadFilterItemsWith(Map<String, String> filterParam) {

        if (!TextUtils.isEmpty(searchTimeStamp)) {

            // currentPage is parsed only once a timestamp is stored; it must then be present and
            // numeric, or Integer.valueOf throws before any request is sent.
            int page = Integer.valueOf(filterParam.get("currentPage"));
            if (page == 1) {
                searchTimeStamp = "";
                filterParam.remove("searchTimeStamp");
            } else if (page > 1) {
                filterParam.put("searchTimeStamp", searchTimeStamp);
            }

        }
        if (roomListDisposable != null && !roomListDisposable.isDisposed()) {
            roomListDisposable.dispose();
        }
        roomListDisposable = RoomFindDataSource.getInstance().reqRoomList(filterParam, new SimpleCallBack<RoomInfos>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(ApiException error) {

                // The view always gets a string, with "" when the error or its message is missing.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.onLoadFailed(error.getMessage());
                } else {
                    view.onLoadFailed("");
                }

            }

            @Override
            public void onSuccess(RoomInfos result) {
                // Passes false to mark a fresh list, while loadRoomsPage passes true for appended
                // pages.
                view.onRoomsLoaded(false, result);

                if (result != null && !TextUtils.isEmpty(result.searchTimeStamp)) {
                    RoomListPresenter.this.searchTimeStamp = result.searchTimeStamp;
                }
            }
        });
    }

}
