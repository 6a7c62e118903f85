/*
 * Builds the home screen's HTTP requests through MGSimpleHttp and returns each call's Disposable
 * so the caller can cancel it, with results delivered to the SimpleCallBack passed in. The methods
 * hold no state of their own; getRenterFlag is the only one that takes its city from the static
 * GDMapUtil.cityCode rather than from a parameter.
 */
package com.oblabex.renter.business.startup.model;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.business.home.data.model.HomeDataBean;
import com.oblabex.renter.business.home.data.model.RespHomRecommend;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.quicklogin.RenterFlag;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.room.rating.ValueUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class HomeService {
    public Disposable getHomeData(int cityId, SimpleCallBack<HomeDataBean> callBack) {

        return MGSimpleHttp.post("room-find-web/app/home")
                .params("cityId", String.valueOf(cityId))
                .execute(callBack);
    }

    public Disposable getRenterFlag(SimpleCallBack<RenterFlag> callBack) {
        // The city is whatever was last stored in GDMapUtil.cityCode, for example by
        // CityModel.saveCity, not a value chosen by the caller.
        return MGSimpleHttp.post("room-find-web/customization/getRenterCustomizationFlag")
                .params("cityId", GDMapUtil.cityCode + "")
                .execute(callBack);
    }

    public Disposable getFilterItems(String cityId, SimpleCallBack<FilterItemsVo> callBack) {
        return MGSimpleHttp.get("room-find-web/customization/getRenterCustomizationItemValues")
                .params("cityId", cityId)
                .params("serviceVersion", "110")
                .execute(callBack);
    }

    /**
     * Merges the request object's fields, the roomList map and a fixed service version into one
     * parameter set.
     */
    public Disposable getRecommendRooms(ReqRoomInfo reqRoomInfo, Map<String, String> roomList, String currentRoomList, SimpleCallBack<RespHomRecommend> callBack) {
        HttpParams params = new HttpParams();
        params.put(ValueUtil.objectToStringMap(reqRoomInfo));
        params.put(roomList);
        params.put("serviceVersion", "110");

        // currentRoomList is sent only when it is non-empty; both null and "" leave that parameter
        // out of the request.
        if (TextUtils.isEmpty(currentRoomList))
            return MGSimpleHttp.post("room-find-web/rcmd/home/roomList").params(params).execute(callBack);
        else
            return MGSimpleHttp.post("room-find-web/rcmd/home/roomList").params(params).params("currentRoomList", currentRoomList).execute(callBack);
    }
}
