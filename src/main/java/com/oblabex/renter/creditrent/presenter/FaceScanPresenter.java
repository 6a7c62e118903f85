/*
 * Submits the Alipay account and metainfo for credit-rent face verification and reports the
 * outcome to a FaceScanView. startFaceScan cancels any pending submission and shows loading when
 * the request starts. It then passes either the CreditFaceScan result or an error message back to
 * the view. destroy cancels the pending request.
 */
package com.oblabex.renter.creditrent.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.creditrent.api.CreditRentApi;
import com.oblabex.renter.creditrent.contract.FaceScanView;
import com.oblabex.renter.model.creditrent.CreditFaceScan;

import io.reactivex.disposables.Disposable;

/**
 * 信用租住设置alipay账号和人脸识别
 */

public class FaceScanPresenter implements com.oblabex.renter.creditrent.contract.FaceScanPresenter {

    private FaceScanView view;

    Disposable request;

    public FaceScanPresenter(FaceScanView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    @Override
    public void startFaceScan(String alipayAccount, String metaInfo) {

        if (request != null && !request.isDisposed()) {
            request.dispose();
        }

        request = CreditRentApi.getInstance().setAlipayAccount(alipayAccount, metaInfo,
                new SimpleCallBack<CreditFaceScan>() {

                    // Hides loading again when the library reports completion, on top of the hides
                    // in onSuccess and onError. The view's hideLoading may therefore run more than
                    // once for one request.
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(CreditFaceScan faceScan) {
                        view.hideLoading();
                        view.updateAliPayAccount(faceScan);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        view.hideLoading();
                        // Uses the server's message when it is non-empty. Otherwise, for example
                        // when the exception is null, the generic connection-failure text is
                        // shown.
                        if (ex != null && !TextUtils.isEmpty(ex.getMessage())) {
                            view.erroLoading(ex.getMessage());
                        } else {
                            view.erroLoading(view.getContext()
                                    .getString(R.string.toast_service_connect_fail));
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showLoading();
                    }
                });
    }
}
