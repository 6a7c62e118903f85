/*
 * Each getCoupon call cancels any request still running on this instance before starting a new
 * one. So at most one claim is in flight, and its Disposable is held until destroy. The
 * MGSimpleHttp callbacks are relayed to CouponCallback with this instance attached, so one
 * callback object can tell several requests apart.
 */
package com.oblabex.renter.business.coupon.data.remote;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.room.data.detail.RespGetCoupon;

import io.reactivex.disposables.Disposable;

/**
 * Claims the coupon of an activity for the browser's "goallout" event, on the same request as
 * the room screens' CouponDataSource; the callback hears start, result or error, and finish.
 */
public class CouponRequest {

    public interface CouponCallback<T> {
        void onStart(CouponRequest request);

        void onSuccess(CouponRequest request, T t);

        void onFinish(CouponRequest request);

        void onError(CouponRequest request, Throwable e);
    }

    private Disposable disposable;

    public void getCoupon(String actId, String actType, String getChannel, final CouponCallback<RespGetCoupon> callback) {
        destroy();
        // The body keys are actiId, actiType and getChannel, which differ from the parameter
        // names.
        disposable = MGSimpleHttp.post("mrkt-web/coupon/renterGetCouponVersion2ForApp")
                .params("actiId", actId)
                .params("actiType", actType)
                .params("getChannel", getChannel)
                .execute(new SimpleCallBack<RespGetCoupon>() {
                    @Override
                    public void onStart() {
                        callback.onStart(CouponRequest.this);
                    }

                    @Override
                    public void onSuccess(RespGetCoupon respGetCoupon) {
                        callback.onSuccess(CouponRequest.this, respGetCoupon);
                        // onFinish follows only onSuccess; the error path below calls onError and
                        // nothing else.
                        callback.onFinish(CouponRequest.this);
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(CouponRequest.this, e);
                    }
                });
    }

    /**
     * Can be called any number of times. It disposes only a live request and always leaves the
     * field null.
     */
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
