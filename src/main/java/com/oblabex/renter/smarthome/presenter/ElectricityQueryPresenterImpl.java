/*
 * Presenter for the meter-reading detail screen. queryElectricity cancels any query still running,
 * starts a new fetchPowers request and keeps its Disposable, so only the newest result reaches the
 * view. The request start shows loading, a non-null body updates the content, and a null body or
 * an error shows a message. destroy cancels the pending query.
 */
package com.oblabex.renter.smarthome.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.smarthome.api.SmartHomeApi;
import com.oblabex.renter.smarthome.contract.ElectricityQueryPresenter;
import com.oblabex.renter.smarthome.contract.ElectricityQueryView;
import com.oblabex.renter.model.smarthome.RespElectricityQuery;

import io.reactivex.disposables.Disposable;

/**
 * 抄表记录详情 PresenterImpl
 */
public class ElectricityQueryPresenterImpl implements ElectricityQueryPresenter {
    private ElectricityQueryView view;
    private Disposable queryDisposable;

    public ElectricityQueryPresenterImpl(ElectricityQueryView view) {
        this.view = view;
        // Registers itself with the view right away, so the view can call back as soon as it is
        // built.
        view.setPresenter(this);
    }

    @Override
    public void queryElectricity(String keyId, String searchMon) {
        // Cancelling the earlier request first stops a slow older reply from overwriting a newer
        // month's results.
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
        }
        queryDisposable = SmartHomeApi.getInstance().fetchPowers(keyId, searchMon, new SimpleCallBack<RespElectricityQuery>() {
            @Override
            public void onSuccess(RespElectricityQuery t) {
                if (t != null) {
                    view.updateContent(t);
                } else {
                    view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }

            @Override
            public void onError(ApiException e) {
                // Uses the server's message when present, otherwise the generic connection-failure
                // text.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    view.erroLoading(e.getMessage());
                } else {
                    view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }
        });
    }

    @Override
    public void destroy() {
        // Must be called when the screen goes away, since the callbacks keep a reference to the
        // view.
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
        }
    }

    @Override
    public void start() {
    }
}
