/*
 * Loads the credit-rent home card data for a CreditRentHomeView and maps the outcome onto loading,
 * content and error states. The constructor registers the presenter with its view.
 * loadCreditRentHome cancels any pending request before starting a new one, and destroy cancels
 * the one in flight so that no callback reaches a released view.
 */
package com.oblabex.renter.creditrent.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.creditrent.api.CreditRentApi;
import com.oblabex.renter.creditrent.contract.CreditRentHomePresenter;
import com.oblabex.renter.creditrent.contract.CreditRentHomeView;
import com.oblabex.renter.model.creditrent.RespCreditRentHome;

import io.reactivex.disposables.Disposable;

/**
 * 信用租住首页
 */

public class CreditHomePresenter implements CreditRentHomePresenter {

    private CreditRentHomeView view;

    /**
     * Only the most recent request is kept; an earlier one is disposed before it is overwritten.
     */
    Disposable request;

    public CreditHomePresenter(CreditRentHomeView view) {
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
    public void loadCreditRentHome() {
        // Disposing the earlier request stops a slow older response from replacing newer content.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }

        request = CreditRentApi.getInstance().fetchCreditHome(
                new SimpleCallBack<RespCreditRentHome>() {

                    @Override
                    public void onSuccess(RespCreditRentHome result) {

                        // A null body is handled like a failure: the content is hidden and the
                        // generic connection-failure text is shown.
                        if (result != null) {
                            view.showContent(result);
                        } else {
                            view.hideContent();
                            view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.hideContent();
                        view.erroLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showLoading();
                    }
                });
    }
}
