/*
 * Claims coupons for a renter through the shared CouponDataSource and passes each request's
 * lifecycle to an RxCouponGetModel listener, with this model as the first argument so one listener
 * can serve several models. The plain claim and the claim with a coupon code each keep their own
 * Disposable. Starting one kind never cancels the other, but repeating the same kind cancels its
 * pending predecessor.
 */
package com.oblabex.renter.room.data;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.model.BaseModel;
import com.oblabex.renter.room.data.detail.RespGetCoupon;

import io.reactivex.disposables.Disposable;

/**
 * @description get coupon model
 */
public class CouponGetModel implements BaseModel {

    /**
     * Handle of the latest claim sent without a code; each getCoupon call replaces it.
     */
    Disposable dispCouponGet;
    /**
     * Handle of the latest claim sent with a coupon code.
     */
    Disposable dispCouponCodeGet;

    @Override
    public void destroy() {
        // Null and already disposed handles are skipped, so destroy works before any request and
        // does nothing more when repeated.
        if (dispCouponGet != null && !dispCouponGet.isDisposed()) dispCouponGet.dispose();
        if (dispCouponCodeGet != null && !dispCouponCodeGet.isDisposed()) dispCouponCodeGet.dispose();
    }

    public void getCoupon(String cityCode, String actId, String actType, RxCouponGetModel<RespGetCoupon> model) {
        // An empty or null activity id or type is sent as "1", so the claim request always carries
        // both fields.
        if (TextUtils.isEmpty(actId)) actId = "1";
        if (TextUtils.isEmpty(actType)) actType = "1";
        // Disposes the earlier pending claim so an older reply does not reach the listener after a
        // new claim has started.
        if (dispCouponGet != null && !dispCouponGet.isDisposed()) dispCouponGet.dispose();
        dispCouponGet = CouponDataSource.getInstance().getCoupon(cityCode, actId, actType,
                new SimpleCallBack<RespGetCoupon>() {
                    @Override
                    public void onCompleted() {
                        model.doComplete(CouponGetModel.this);
                    }

                    @Override
                    public void onError(ApiException e) {
                        model.doError(CouponGetModel.this, e);
                    }

                    @Override
                    public void onStart() {
                        // Runs the base callback's own start handling before the listener's
                        // doStart.
                        super.onStart();
                        model.doStart(CouponGetModel.this);
                    }

                    @Override
                    public void onSuccess(RespGetCoupon respGetCoupon) {
                        model.doNext(CouponGetModel.this, respGetCoupon);
                    }
                });
    }

    public void getCouponCode(String cityCode, String actId, String actType, String code, RxCouponGetModel<RespGetCoupon> model) {
        if (TextUtils.isEmpty(actId)) actId = "1";
        if (TextUtils.isEmpty(actType)) actType = "1";
        if (dispCouponCodeGet != null && !dispCouponCodeGet.isDisposed()) dispCouponCodeGet.dispose();
        // Uses the overload that also posts the code parameter to the same claim endpoint.
        dispCouponCodeGet = CouponDataSource.getInstance().getCoupon(
                cityCode, actId, actType, code,
                new SimpleCallBack<RespGetCoupon>() {
                    @Override
                    public void onCompleted() {
                        model.doComplete(CouponGetModel.this);
                    }

                    @Override
                    public void onError(ApiException e) {
                        model.doError(CouponGetModel.this, e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        model.doStart(CouponGetModel.this);
                    }

                    @Override
                    public void onSuccess(RespGetCoupon respGetCoupon) {
                        model.doNext(CouponGetModel.this, respGetCoupon);
                    }
                });
    }

    /**
     * Listener shared by both claim calls; here T is always RespGetCoupon.
     */
    public interface RxCouponGetModel<T> {

        void doStart(CouponGetModel model);
        void doComplete(CouponGetModel model);
        void doError(CouponGetModel model, Throwable t);
        void doNext(CouponGetModel model, T t);
    }
}
