/*
 * Issues the map-search HTTP calls through MGSimpleHttp: filter options, clustered map points and
 * the paged room list. The callback-based methods return a Disposable that the caller keeps so it
 * can cancel the call. getMapPoiSync instead returns an Observable that reports failure as an
 * empty list. One eagerly created instance is shared, and it keeps no state between calls.
 */
package com.oblabex.renter.maps.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.maps.data.model.ClusterItem;
import com.oblabex.renter.maps.data.model.RespClusterItem;
import com.oblabex.renter.maps.data.model.RespRoomInfos;
import com.oblabex.renter.maps.geo.RoomParamsBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地图找房数据源
 *
 */

public class RoomMapsRepository {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final RoomMapsRepository ourInstance = new RoomMapsRepository();

    public static RoomMapsRepository getInstance() {
        return ourInstance;
    }

    private RoomMapsRepository() {
    }

    /**
     * The returned Disposable is what MapDataPresenterImpl disposes when a newer filter request
     * replaces this one.
     */
    public Disposable reqRoomListMoreFilter(String cityId, String sourcePage, SimpleCallBack<FilterItemsVo> callback) {
        return MGSimpleHttp.post("room-find-web/find/getFilterItems")
                .params("cityId", cityId)
                .params("sourcePage", sourcePage)
                .params("serviceVersion", "110")
                .execute(callback);
    }

    public Disposable getMapPoi(Map<String, String> params, SimpleCallBack<RespClusterItem> callback) {
        HttpParams httpParams = new HttpParams();
        // The caller's entries are sent with no fixed parameters added, unlike getRoomList.
        httpParams.put(params);
        return MGSimpleHttp.post("room-find-web/find/map")
                .params(httpParams)
                .execute(callback);
    }

    public Observable<List<ClusterItem>> getMapPoiSync(ReqRoomInfo reqRoomInfo) {
        // Parameters come from RoomParamsBuilder rather than from a caller's map; the endpoint is
        // the same one getMapPoi uses.
        HttpParams httpParams = RoomParamsBuilder.getInstance().buildParams(reqRoomInfo);

        return MGSimpleHttp.post("room-find-web/find/map")
                .params(httpParams)
                .execute(RespClusterItem.class)
                .flatMap(new Function<RespClusterItem, ObservableSource<List<ClusterItem>>>() {
                    @Override
                    public ObservableSource<List<ClusterItem>> apply(RespClusterItem respClusterItem) throws Exception {
                        // If list is null, RxJava 2's just throws a NullPointerException here, and
                        // onErrorReturnItem below turns that into an empty list.
                        return Observable.just(respClusterItem.list);
                    }
                })
                .onErrorReturnItem(new ArrayList<ClusterItem>());
    }

    public Disposable getRoomList(Map<String, String> params, int currentPage, SimpleCallBack<RespRoomInfos> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        // Paging fields are added after the caller's map: currentPage 2 is sent as "2", and each
        // page asks for 6 rooms.
        httpParams.put("currentPage", currentPage + "");
        httpParams.put("showCount", "6");
        httpParams.put("serviceVersion", "110");
        return MGSimpleHttp.post("room-find-web/find/list")
                .params(httpParams)
                .execute(callback);
    }
}
