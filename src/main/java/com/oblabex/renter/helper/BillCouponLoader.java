/*
 * Asks the bill API which coupons can be used on a set of bills and passes the answer to a
 * ResultCallback. Only one request is tracked: each new load disposes the previous one, and
 * cancel() disposes it and drops the activity reference. The callback gets null when the request
 * has no bills or the call fails.
 */
package com.oblabex.renter.helper;

import android.content.Context;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.bill.api.BillApi;
import com.oblabex.renter.model.billpay.ReqBillCoupon;
import com.oblabex.renter.model.billpay.RespBillCoupon;

import io.reactivex.disposables.Disposable;

/**
 * 描述：账单优惠券查询<br>
 */
public class BillCouponLoader {

    private Context context;
    private BaseActivity activity;
    private Disposable disposable;

    /**
     * The cast throws ClassCastException unless the context is a BaseActivity.
     */
    public BillCouponLoader(Context context) {
        this.context = context;
        activity = (BaseActivity) context;
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        activity = null;
    }

    public void loadBillCoupon(ReqBillCoupon reqBillCoupon, final ResultCallback<RespBillCoupon> callback) {
        if (reqBillCoupon != null && reqBillCoupon.acctBillInfoList != null
                && !reqBillCoupon.acctBillInfoList.isEmpty()) {

            // Disposing the older request keeps a late reply from reaching a callback after a
            // newer load has started.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            // The request goes to the API as a JSON string made with the shared Gson.
            String request = GsonHelper.getInstance().toJson(reqBillCoupon);
            disposable = BillApi.getInstance().queryCanUseCoupons(request, new SimpleCallBack<RespBillCoupon>() {
                @Override
                public void onSuccess(RespBillCoupon respBillCoupon) {
                    // A successful call with a null body invokes no callback at all.
                    if (respBillCoupon != null) {
                        if (callback != null) {
                            callback.onResult(respBillCoupon);
                        }
                    }
                }
                @Override
                public void onError(ApiException e) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }
}
