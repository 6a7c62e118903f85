/*
 * Drives the credit-rent verification screen with two independent requests. loadCreditRentStatus
 * fetches the stored identity information, and submitCreditRent sends the name and ID card to
 * activate credit. Each request has its own Disposable, so a new call cancels only its own
 * predecessor, and destroy cancels both. Fetch errors go to the view's error state, while
 * activation uses the base loading overlay and a toast instead.
 */
package com.oblabex.renter.creditrent.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.creditrent.api.CreditRentApi;
import com.oblabex.renter.creditrent.contract.CreditRentView;
import com.oblabex.renter.model.creditrent.CreditRenter;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;

import io.reactivex.disposables.Disposable;

/**
 * 信用租住
 */

public class CreditRentPresenter implements com.oblabex.renter.creditrent.contract.CreditRentPresenter {

    private CreditRentView view;
    /**
     * Request for the authentication info; it is replaced on reload and cancelled by destroy.
     */
    Disposable creditRequest;
    /**
     * Tracks the activateCredit call started by submitCreditRent, not the status fetch.
     */
    Disposable statusRequest;

    public CreditRentPresenter(CreditRentView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (creditRequest != null && !creditRequest.isDisposed()) {
            creditRequest.dispose();
        }

        if (statusRequest != null && !statusRequest.isDisposed()) {
            statusRequest.dispose();
        }
    }

    @Override
    public void loadCreditRentStatus() {
        if (creditRequest != null && !creditRequest.isDisposed()) {
            creditRequest.dispose();
        }

        creditRequest = CreditRentApi.getInstance().fetchCreditAuthInfo(new SimpleCallBack<CreditRenter>() {

            @Override
            public void onSuccess(CreditRenter creditRenter) {
                view.hideLoading();
                view.updateConetentView(creditRenter);
            }

            @Override
            public void onError(ApiException e) {
                // The server's message is preferred when it is non-empty. A null exception or an
                // empty message falls back to the generic connection-failure string.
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
    public void submitCreditRent(String realname, String identityCard) {

        if (statusRequest != null && !statusRequest.isDisposed()) {
            statusRequest.dispose();
        }

        statusRequest = CreditRentApi.getInstance().activateCredit(realname, identityCard,
                new SimpleCallBack<RespCreditRentStatus>() {

                    @Override
                    public void onSuccess(RespCreditRentStatus result) {
                        // The overlay is hidden first, so it goes away even when the result is
                        // null. A null result then causes no further UI change.
                        view.hideBaseLoading();
                        if (result != null) {
                            view.actCreditRentResult(result);
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        view.hideBaseLoading();
                        if (ex != null) {
                            // Activation errors appear only as a short toast with the exception's
                            // message; the screen's content state is left unchanged.
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showBaseLoading();
                    }
                });
    }
}
