package com.oblabex.renter.room.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.room.data.detail.Active;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.room.data.model.RespCouponList;

import io.reactivex.disposables.Disposable;

/**
 * @description 优惠券 dataSource
 */
public class CouponDataSource {

    /**
     * volatile is required for the double-checked lock below, so another thread never sees a
     * half-built instance.
     */
    private static volatile CouponDataSource singleton;

    private CouponDataSource() {
    }

    public static CouponDataSource getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (singleton == null) {
            synchronized (CouponDataSource.class) {
                if (singleton == null) {
                    singleton = new CouponDataSource();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取当前活动
     *
     * @param cityId       城市Id
     * @param code         优惠券码
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable getActiveData(String cityId, String code, SimpleCallBack<Active> callback) {
        // The code is sent only when AppUtil.isMogoCouponCode accepts it. Otherwise the request
        // carries cityId alone, so an unrecognised or empty code is dropped rather than sent.
        if (AppUtil.isMogoCouponCode(code)) {
            return MGSimpleHttp.post("mrkt-web/coupon/getCurrentActivities")
                    .params("cityId", cityId)
                    .params("code", code)
                    .execute(callback);
        } else {
            return MGSimpleHttp.post("mrkt-web/coupon/getCurrentActivities")
                    .params("cityId", cityId)
                    .execute(callback);
        }
    }

    /**
     * 领取优惠券
     *
     * @param cityId       城市Id
     * @param actId        活动Id
     * @param actType      活动类型
     * @param code         优惠券码
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable getCoupon(String cityId, String actId, String actType, String code, SimpleCallBack<RespGetCoupon> callback) {
        // The server names differ from the Java names: cityId goes out as "getCity", actId as
        // "actiId" and actType as "actiType". Renaming the method parameters must not change these
        // keys.
        return MGSimpleHttp.post("mrkt-web/coupon/renterGetCouponVersion2ForApp")
                .params("getCity", cityId)
                .params("actiId", actId)
                .params("actiType", actType)
                .params("code", code)
                .execute(callback);
    }

    /**
     * 领取优惠券
     *
     * @param cityId       城市Id
     * @param actId        活动Id
     * @param actType      活动类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable getCoupon(String cityId, String actId, String actType, SimpleCallBack<RespGetCoupon> callback) {
        // This is the same endpoint as the overload above, but the "code" key is left out entirely
        // rather than sent empty.
        return MGSimpleHttp.post("mrkt-web/coupon/renterGetCouponVersion2ForApp")
                .params("getCity", cityId)
                .params("actiId", actId)
                .params("actiType", actType)
                .execute(callback);
    }

    /**
     * 获取优惠券包详情
     *
     * @param coupPkgId    优惠券包ID
     * @param callback     请求回调
     * @return Disposable
     */
    @Deprecated
    public Disposable getCouponListData(String coupPkgId, SimpleCallBack<RespCouponList> callback) {
        return MGSimpleHttp.post("mrkt-web/coupon/getCouponBagDetail")
                .params("coupPkgId", coupPkgId)
                .execute(callback);
    }

    /**
     * 查询我的优惠券
     *
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable queryMyCoupons(SimpleCallBack<RespCouponList> callback) {
        // This request sends no parameters of its own.
        return MGSimpleHttp.post("mrkt-web/coupon/myCoupons")
                .execute(callback);
    }
}
