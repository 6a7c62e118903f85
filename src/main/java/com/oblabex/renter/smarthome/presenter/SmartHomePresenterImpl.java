/*
 * Presenter for the smart-home screen, driving three independent requests: the top lease, the lock
 * info and the current meter reading. Each has its own Disposable; starting a load cancels only
 * the earlier request of the same kind, so the three can run side by side while repeats of one
 * kind do not pile up. A lease failure hides both the lease card and the content, while a lock or
 * meter failure hides only the content; either way an error message is shown. Lock and meter loads
 * can skip the loading state through needLine. destroy cancels all three.
 */
package com.oblabex.renter.smarthome.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.smarthome.api.SmartHomeApi;
import com.oblabex.renter.smarthome.contract.SmartHomePresenter;
import com.oblabex.renter.smarthome.contract.SmartHomeView;
import com.oblabex.renter.model.smarthome.RespSmartHomeElectricity;
import com.oblabex.renter.model.smarthome.RespSmartHomeLock;
import com.oblabex.renter.model.smarthome.RespSmartHomeTopLease;

import io.reactivex.disposables.Disposable;

/**
 * 智能家居 Presenter
 */
public class SmartHomePresenterImpl implements SmartHomePresenter {
    private SmartHomeView view;
    /**
     * One Disposable per request kind, so the kinds can be cancelled and replaced separately.
     */
    private Disposable leaseDisposable;
    private Disposable lockDisposable;
    private Disposable electricityDisposable;

    public SmartHomePresenterImpl(SmartHomeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // Each is checked for null because any of the three may never have been started.
        if (leaseDisposable != null && !leaseDisposable.isDisposed()) {
            leaseDisposable.dispose();
        }
        if (lockDisposable != null && !lockDisposable.isDisposed()) {
            lockDisposable.dispose();
        }
        if (electricityDisposable != null && !electricityDisposable.isDisposed()) {
            electricityDisposable.dispose();
        }
    }

    @Override
    public void loadTopLease() {
        // Cancels an older lease request still in flight so its late reply cannot overwrite a
        // newer one.
        if (leaseDisposable != null && !leaseDisposable.isDisposed()) {
            leaseDisposable.dispose();
        }
        leaseDisposable = SmartHomeApi.getInstance().fetchTopLease(new SimpleCallBack<RespSmartHomeTopLease>() {
            @Override
            public void onSuccess(RespSmartHomeTopLease t) {
                if (t != null) {
                    view.updateLeaseInfo(t);
                } else {
                    // A null lease body is treated as a failure: the lease card and the content
                    // are both hidden before the error is shown.
                    view.hideTopLease();
                    view.hideContent();
                    view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }

            @Override
            public void onError(ApiException e) {
                // Unlike the lock and meter errors, a lease error also hides the content below the
                // card.
                view.hideTopLease();
                view.hideContent();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    view.erroLoading(e.getMessage());
                } else {
                    view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The lease load always shows loading, unlike the other two, which follow
                // needLine.
                view.showLoading();
            }
        });
    }

    @Override
    public void loadElectricity(final boolean needLine, String roomId) {
        if (electricityDisposable != null && !electricityDisposable.isDisposed()) {
            electricityDisposable.dispose();
        }
        electricityDisposable = SmartHomeApi.getInstance().fetchElectricity(roomId, new SimpleCallBack<RespSmartHomeElectricity>() {
            @Override
            public void onSuccess(RespSmartHomeElectricity t) {
                if (t != null) {
                    // Passes null for the lock so the view knows only the meter part has arrived.
                    view.updateContent(null, t);
                } else {
                    view.hideContent();
                    view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }

            @Override
            public void onError(ApiException e) {
                // Hides the content even if an earlier lock result is on screen, then shows the
                // server message or the generic text.
                view.hideContent();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    view.erroLoading(e.getMessage());
                } else {
                    view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // With needLine false the request runs without a loading state, for example
                // loadElectricity(false, roomId) just updates the content when the reply comes.
                if (needLine) {
                    view.showLoading();
                }
            }
        });
    }

    @Override
    public void loadLockInfo(final boolean needLine, String roomId) {
        // Cancelling only the earlier lock request leaves a running lease or meter request
        // untouched.
        if (lockDisposable != null && !lockDisposable.isDisposed()) {
            lockDisposable.dispose();
        }
        lockDisposable = SmartHomeApi.getInstance().fetchLockInfo(roomId, new SimpleCallBack<RespSmartHomeLock>() {
            @Override
            public void onSuccess(RespSmartHomeLock t) {
                if (t != null) {
                    // Passes null for the meter reading so the view updates only the lock part.
                    view.updateContent(t, null);
                } else {
                    view.hideContent();
                    view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }

            @Override
            public void onError(ApiException e) {
                // Hides the content even if a meter reading is on screen, then shows the server
                // message or the generic text.
                view.hideContent();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    view.erroLoading(e.getMessage());
                } else {
                    view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Same rule as the meter load: loading is shown only when the caller passes true.
                if (needLine) {
                    view.showLoading();
                }
            }
        });
    }
}
