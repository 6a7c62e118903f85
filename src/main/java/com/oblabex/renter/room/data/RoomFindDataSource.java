/*
 * Builds the room-search HTTP calls through MGSimpleHttp: each method sets a path and parameters,
 * hands the caller's SimpleCallBack to execute, and returns the Disposable so the caller can
 * cancel the request. The single instance comes from getInstance and keeps no state, so methods
 * can be called in any order. Every room-find-web call adds serviceVersion 110 to what the caller
 * gives, while the renter-operation calls send only the given values. reqRecommendRoomList and
 * reqGetBrandCoupons choose their parameters by which input is empty.
 */
package com.oblabex.renter.room.data;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.room.data.model.LandordInfo;
import com.oblabex.renter.room.data.model.RespBrokerRoomList;
import com.oblabex.renter.room.data.model.RespCouponList;
import com.oblabex.renter.room.data.model.RespPreferredBrandHome;
import com.oblabex.renter.room.data.model.RespRoomListAd;
import com.oblabex.renter.room.data.model.RespRoomRecommend;
import com.oblabex.renter.room.data.model.RoomInfos;
import com.oblabex.renter.room.rating.ValueUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.json.JSONObject;

/**
 * 找房接口（company）
 */
public class RoomFindDataSource {
    /**
     * Volatile so that, under the double-checked locking in getInstance, a thread that reads a
     * non-null reference also sees a fully built object.
     */
    private volatile static RoomFindDataSource singleton;

    private RoomFindDataSource() {
    }

    public static RoomFindDataSource getInstance() {
        if (singleton == null) {
            synchronized (RoomFindDataSource.class) {
                // Checked again under the lock because two threads can both pass the outer check.
                // Only the first thread in creates the instance, and later calls skip the lock
                // entirely.
                if (singleton == null) {
                    singleton = new RoomFindDataSource();
                }
            }
        }
        return singleton;
    }

    /**
     * 查找房源筛选项
     */
    public Disposable getFilterItems(String cityId, String sourcePage, SimpleCallBack<FilterItemsVo> callback) {

        return MGSimpleHttp.get("room-find-web/find/getFilterItems")
                .params("cityId", cityId)
                .params("sourcePage", sourcePage)
                .params("serviceVersion", "110")
                .execute(callback);
    }

    /**
     * 通勤长租房列表
     */
    public Disposable reqCommuting(Map<String, String> params, SimpleCallBack<RoomInfos> callback) {
        // Puts the caller's entries into a fresh HttpParams and then adds serviceVersion;
        // reqRoomList, reqRecommendRoomList and wishRoomRecommodList build theirs the same way.
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        httpParams.put("serviceVersion", "110");

        return MGSimpleHttp.post("room-find-web/find/commuting")
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 长租房列表
     */
    public Disposable reqRoomList(Map<String, String> params, SimpleCallBack<RoomInfos> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        httpParams.put("serviceVersion", "110");

        return MGSimpleHttp.post("room-find-web/find/list")
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 推荐房源
     */
    public Disposable reqRecommendRoomList(Map<String, String> params, String currentRoomList, SimpleCallBack<RespRoomRecommend> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        httpParams.put("serviceVersion", "110");

        // TextUtils.isEmpty is true for null and "", so in either case currentRoomList is left out
        // of the post instead of being sent blank; any other value goes next to the other
        // parameters.
        if (TextUtils.isEmpty(currentRoomList)) {
            return MGSimpleHttp.post("room-find-web/rcmd/roomList")
                    .params(httpParams)
                    .execute(callback);
        }
        return MGSimpleHttp.post("room-find-web/rcmd/roomList")
                .params(httpParams)
                .params("currentRoomList", currentRoomList)
                .execute(callback);
    }

    /**
     * 愿望单推荐房源
     */
    public Disposable wishRoomRecommodList(JSONObject params, SimpleCallBack<RespRoomRecommend> callback) {
        HttpParams httpParams = new HttpParams();
        // ValueUtil.jsonToStringMap turns the JSONObject into a string map first, so it fills
        // HttpParams like the Map arguments elsewhere.
        httpParams.put(ValueUtil.jsonToStringMap(params));
        httpParams.put("serviceVersion", "110");
        return MGSimpleHttp.post("room-find-web/rcmd/willing/list")
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 房源列表广告信息
     *
     * @return RespRoomListAd
     */
    public Disposable reqRoomListAd(Map<String, String> params, SimpleCallBack<RespRoomListAd> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        // No serviceVersion is added here; only the caller's entries are sent, as a GET.
        return MGSimpleHttp.get("renter-operation/findList/getRoomListAd")
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 品牌公寓首页初始化
     */
    public Disposable reqBrandInit(String brandId, String cityId, SimpleCallBack<RespPreferredBrandHome> callback) {

        return MGSimpleHttp.post("renter-operation/brand/init")
                .params("brandId", brandId)
                .params("cityId", cityId)
                .execute(callback);
    }

    /**
     * 公寓列表获取优惠券列表
     *
     * @param brandId    品牌ID（与landlordId二选一）
     * @param landlordId 非品牌的业主ID（与brandId二选一）
     * @return RespCouponList
     */
    public Disposable reqGetBrandCoupons(String brandId, String landlordId, SimpleCallBack<RespCouponList> callback) {
        // brandId wins when set. With brandId "B1" and landlordId "L1", only brandId=B1 is sent.
        // An empty or null brandId sends landlordId to the same path instead, even if that is
        // empty too.
        if (!TextUtils.isEmpty(brandId)) {
            return MGSimpleHttp.get("renter-operation/v1/brand/getBrandActivities")
                    .params("brandId", brandId)
                    .execute(callback);
        }
        return MGSimpleHttp.get("renter-operation/v1/brand/getBrandActivities")
                .params("landlordId", landlordId)
                .execute(callback);
    }

    /**
     * 找经纪人获取经纪人信息
     */
    public Disposable reqBrokerByBrokerId(String brokerId, String cityId, SimpleCallBack<RespBrokerRoomList> callback) {
        // GET with cityId and the broker id; reqLandordInfo follows the same shape with
        // landlordId.
        return MGSimpleHttp.get("renter-operation/v2/roomSupplierSearch/getBrokerByBrokerId")
                .params("cityId", cityId)
                .params("brokerId", brokerId)
                .execute(callback);
    }

    /**
     * 非品牌房源，业主模型根据id查详情
     */
    public Disposable reqLandordInfo(String landlordId, String cityId, SimpleCallBack<LandordInfo> callback) {
        return MGSimpleHttp.get("renter-operation/v2/roomSupplierSearch/getLandordInfo")
                .params("cityId", cityId)
                .params("landlordId", landlordId)
                .execute(callback);
    }


}
