/*
 * Fetches the current renter's credit-pay detail through one lazily created instance, tagging the
 * request with the city code that GDMapUtil holds.
 */
package com.oblabex.renter.room.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.room.data.model.RespCreditPayDetail;

import io.reactivex.disposables.Disposable;

/**
 * @desc:信用租dataSource层
 */
public class CreditRentDataSource {

    /**
     * The field is volatile so a thread that sees a non-null value also sees a fully built
     * instance.
     */
    private static volatile CreditRentDataSource singleton;

    public static CreditRentDataSource getInstance() {
        if (singleton == null) {
            synchronized (CreditRentDataSource.class) {
                if (singleton == null) {
                    singleton = new CreditRentDataSource();
                }
            }
        }
        return singleton;
    }

    private CreditRentDataSource() {
    }

    /**
     * 我的信用租详情
     *
     * @param callback 请求回调
     * @return Disposable
     */
    public Disposable requestMyCreditPayDetail(SimpleCallBack<RespCreditPayDetail> callback) {
        // The city is read from GDMapUtil.cityCode at call time and sent as a string.
        return MGSimpleHttp.post("renter-loan/creditPay/myCreditPayDetail")
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .execute(callback);
    }
}
