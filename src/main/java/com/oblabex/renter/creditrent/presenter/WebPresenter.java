/*
 * Fetches the credit status for the credit-rent web screen through a CreditRentWebView. The
 * caller's baseLoading flag decides which UI states are used. When it is true, the overlay
 * (showBaseLoading and hideBaseLoading) is used; when it is false, the full-page loading and error
 * views are used. One request is kept at a time, and destroy disposes it.
 */
package com.oblabex.renter.creditrent.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.creditrent.api.CreditRentApi;
import com.oblabex.renter.creditrent.contract.CreditRentWebPresenter;
import com.oblabex.renter.creditrent.contract.CreditRentWebView;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;

import io.reactivex.disposables.Disposable;

/**
 * 信用租住Web Presenter
 */

public class WebPresenter implements CreditRentWebPresenter {

    private CreditRentWebView view;

    Disposable request;

    public WebPresenter(CreditRentWebView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void destroy() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    @Override
    public void start() {

    }

    /**
     * baseLoading is final so that the anonymous callback can read it after this method has
     * returned.
     */
    @Override
    public void loadCreditRentWebPage(final boolean baseLoading) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }

        request = CreditRentApi.getInstance().fetchCreditStatus(new SimpleCallBack<RespCreditRentStatus>() {

            @Override
            public void onSuccess(RespCreditRentStatus result) {
                if (result != null) {
                    view.creditRentWebResult(result);

                } else {

                    // With base loading, a null result only hides the overlay and shows no
                    // message. Without it, the content is hidden and the generic failure text is
                    // shown.
                    if (baseLoading) {
                        view.hideBaseLoading();
                    } else {
                        view.hideContent();
                        view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors always get a toast with the exception's message first. The same branch as
                // for a null result then follows, so on the full-page path the user sees both the
                // toast and the error view.
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
                if (baseLoading) {
                    view.hideBaseLoading();
                } else {
                    view.hideContent();
                    view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (baseLoading) {
                    view.showBaseLoading();
                } else {
                    view.showLoading();
                }
            }
        });
    }
}
