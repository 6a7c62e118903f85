/*
 * Runs the map screen's data requests through RoomMapsRepository and forwards the results to
 * MapDataView. Each kind of request has a fixed key in pendingRequests. Starting a request first
 * disposes the previous one stored under that key, so at most one call of each kind is left
 * running. destroy disposes every request that was stored.
 */
package com.oblabex.renter.maps.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.maps.contract.MapDataPresenter;
import com.oblabex.renter.maps.contract.MapDataView;
import com.oblabex.renter.maps.data.RoomMapsRepository;
import com.oblabex.renter.maps.data.model.RespClusterItem;
import com.oblabex.renter.maps.data.model.RespRoomInfos;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MapDataPresenterImpl implements MapDataPresenter {

    private MapDataView view;
    // request key -> last in-flight request, so a new request can cancel the previous one
    private Map<String, Disposable> pendingRequests = new HashMap<>();

    /**
     * Unlike MapPresenterImpl, this constructor does not register itself with the view through
     * setPresenter.
     */
    public MapDataPresenterImpl(MapDataView view) {
        this.view = view;
    }

    private void putDisposable(String requestId, Disposable disposable) {
        // Replaces any earlier entry under the same key; each request method has already cancelled
        // that entry before calling this.
        pendingRequests.put(requestId, disposable);
    }

    private void cancelRequest(String requestId) {
        if (pendingRequests.containsKey(requestId)) {
            Disposable disposable = pendingRequests.get(requestId);
            // A missing key, a null value or an already disposed request is skipped, so cancelling
            // the same key twice does nothing more.
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void requestMoreFilters(String cityId, String sourcePage) {
        // Cancelling before issuing means a filter request started while another is still in
        // flight replaces it.
        cancelRequest("requestMoreFilter");
        Disposable disposable = RoomMapsRepository.getInstance().reqRoomListMoreFilter(cityId, sourcePage, new SimpleCallBack<FilterItemsVo>() {
            @Override
            public void onSuccess(FilterItemsVo dataBeans) {
                view.gotMoreFilters(dataBeans);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
        putDisposable("requestMoreFilter", disposable);

    }

    @Override
    public void requestMapPoi(Map<String, String> params) {
        cancelRequest("requestMapPoiInfo");
        Disposable disposable = RoomMapsRepository.getInstance().getMapPoi(params, new SimpleCallBack<RespClusterItem>() {
            @Override
            public void onSuccess(RespClusterItem items) {
                view.gotMapPoiInfoSuccess(items);
            }

            @Override
            public void onError(ApiException e) {
                String result = "onError: " + e.getMessage();
                // The view learns only that the call failed; no error details are passed on.
                view.gotMapPoiInfoFailed();
            }
        });
        putDisposable("requestMapPoiInfo", disposable);
    }

    @Override
    public void destroy() {
        // Every key used so far is visited, and the entries stay in the map after their requests
        // are disposed.
        Set<String> requests = pendingRequests.keySet();
        for (String request : requests) {
            cancelRequest(request);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void requestRoomList(final Map<String, String> params, final int currentPage) {
        cancelRequest("requestRoomList");
        Disposable disposable = RoomMapsRepository.getInstance().getRoomList(params, currentPage, new SimpleCallBack<RespRoomInfos>() {
            @Override
            public void onSuccess(RespRoomInfos infos) {
                // Writes the page into the caller's own map after success, so that map must be
                // mutable. A later request that reuses the map then carries the last page that
                // loaded, for example "3" after page 3 succeeds.
                params.put("currentPage", "" + currentPage);
                view.gotRoomListSuccess(infos, currentPage);
            }

            @Override
            public void onError(ApiException e) {
                view.gotRoomListFailed();
            }
        });
        putDisposable("requestRoomList", disposable);
    }
}
