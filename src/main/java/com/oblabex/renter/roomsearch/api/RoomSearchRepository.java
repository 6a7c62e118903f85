/*
 * Provides a single shared client for the room-search server calls. Each method posts form
 * parameters to one endpoint, delivers the result to the supplied callback and returns the
 * request's Disposable so the caller can cancel it. Object and JSON requests are flattened into
 * string maps before sending.
 */
package com.oblabex.renter.roomsearch.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.RespHotBusinessArea;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.brands.ReqPreferredBrand;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.model.roomsearch.ReqSearch;
import com.oblabex.renter.model.roomsearch.RespSearch;
import com.oblabex.renter.room.data.model.RoomInfos;
import com.oblabex.renter.room.rating.ValueUtil;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

public class RoomSearchRepository {
    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built
     * instance to other threads.
     */
    private volatile static RoomSearchRepository instance;

    private RoomSearchRepository() {
    }

    public static RoomSearchRepository getInstance() {
        if (instance == null) {
            synchronized (RoomSearchRepository.class) {
                // The second null check under the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new RoomSearchRepository();
                }
            }
        }
        return instance;
    }

    public Disposable getHotTags(
            SimpleCallBack<RespHotBusinessArea> callBack) {

        // The city id comes from the shared GDMapUtil.cityCode at call time, not from the caller.
        Disposable disposable = MGSimpleHttp.post("room-find-web/find/hotTags")
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .execute(callBack);

        return disposable;
    }


    public Disposable getSuggestions(ReqSearch reqSearch, SimpleCallBack<RespSearch> callBack) {
        HttpParams httpParams = new HttpParams();
        // request fields are sent as form parameters
        httpParams.put(ValueUtil.objectToStringMap(reqSearch));
        Disposable disposable = MGSimpleHttp.post("room-find-web/find/suggest").params(httpParams).execute(callBack);
        return disposable;
    }

    /** The districts and subway lines of a city. */
    public Disposable getDistrictsSubways(ReqDistrictsSubways request, SimpleCallBack<DistrictsSubways> callBack) {
        // Only the city id from the request is sent.
        return MGSimpleHttp.post("room-find-web/find/districtsSubways")
                .params("cityId", request.cityId)
                .execute(callBack);
    }

    /** One page of a brand's rooms, filtered as the request says. */
    public Disposable getBrandRooms(ReqPreferredBrand request, SimpleCallBack<RoomInfos> callBack) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(ValueUtil.objectToStringMap(request));
        // getBrandRooms and searchRooms post to the same list endpoint; they differ only in how
        // the request is turned into string parameters.
        return MGSimpleHttp.post("room-find-web/find/list").params(httpParams).execute(callBack);
    }

    /** One page of the rooms matching a search suggestion (the request as JSON). */
    public Disposable searchRooms(JSONObject request, SimpleCallBack<RoomInfos> callBack) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(ValueUtil.jsonToStringMap(request));
        return MGSimpleHttp.post("room-find-web/find/list").params(httpParams).execute(callBack);
    }
}
