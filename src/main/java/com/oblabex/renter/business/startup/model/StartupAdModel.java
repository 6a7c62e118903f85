/*
 * Fetches the startup advertisement and, in the same call, reports the app opening for this
 * device. Two subscriptions are tracked apart: the ad request drives a StartupAdCallback through
 * its lifecycle, while the device report's outcome is discarded. Each request cancels its own
 * earlier instance before being issued again, and destroy cancels both.
 */
package com.oblabex.renter.business.startup.model;

import com.garmetor.lib.mgutils.DeviceUtil;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.BaseApplication;
import com.oblabex.renter.model.BaseModel;
import com.oblabex.renter.model.StartupAdInfo;
import com.oblabex.renter.home.api.HomeApi;

import io.reactivex.disposables.Disposable;

public class StartupAdModel implements BaseModel {

    private Disposable adSubscription;
    /**
     * Kept only so destroy can cancel the device report, which no caller observes.
     */
    private Disposable deviceSubscription;

    // Reports the app start for this device; the result is ignored.
    private void registerDevice() {
        if (deviceSubscription != null && !deviceSubscription.isDisposed()) {
            deviceSubscription.dispose();
        }
        String deviceNo = DeviceUtil.getDeviceNo(BaseApplication.getContext());

        // The empty handlers make this report's success and failure invisible; neither affects the
        // ad callback.
        deviceSubscription = HomeApi.getInstance().recordTerminalOpen(deviceNo, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    public void loadStartupAd(final StartupAdCallback<StartupAdInfo> callback) {
        if (adSubscription != null && !adSubscription.isDisposed()) {
            adSubscription.dispose();
        }

        // Issued before the device report, and cancelling it leaves any pending device report
        // untouched.
        adSubscription = HomeApi.getInstance().getStartupAd(new SimpleCallBack<StartupAdInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                callback.onStart6(StartupAdModel.this);
            }

            @Override
            public void onCompleted() {
                callback.onCompleted6(StartupAdModel.this);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError6(StartupAdModel.this, e);
            }

            @Override
            public void onSuccess(StartupAdInfo adInfos) {
                callback.onSuccess6(StartupAdModel.this, adInfos);
            }
        });

        // Every ad load also sends one device report; loading twice sends two, the first cancelled
        // if it is still pending.
        registerDevice();
    }

    @Override
    public void destroy() {
        if (adSubscription != null && !adSubscription.isDisposed()) {
            adSubscription.dispose();
        }

        if (deviceSubscription != null && !deviceSubscription.isDisposed()) {
            deviceSubscription.dispose();
        }
    }

    /**
     * Lifecycle callback for the ad request only; the device report never reaches it.
     */
    public interface StartupAdCallback<T> {

        void onSuccess6(StartupAdModel model, T data);

        void onStart6(StartupAdModel model);

        void onCompleted6(StartupAdModel model);

        void onError6(StartupAdModel model, Throwable e);
    }
}
