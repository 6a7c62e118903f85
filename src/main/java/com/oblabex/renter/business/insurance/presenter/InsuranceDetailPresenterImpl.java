/*
 * Loads one insurance policy for the detail view. It shows loading, requests the detail through
 * InsuranceApi, and hands back either the detail or a failure text. The pending request is kept so
 * destroy can cancel it.
 */
package com.oblabex.renter.business.insurance.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.business.insurance.api.InsuranceApi;
import com.oblabex.renter.business.insurance.contract.detail.InsuranceDetailPresenter;
import com.oblabex.renter.business.insurance.contract.detail.InsuranceDetailView;
import com.oblabex.renter.model.insurance.RespInsuranceDetail;

import io.reactivex.disposables.Disposable;

public class InsuranceDetailPresenterImpl implements InsuranceDetailPresenter {

    private final InsuranceDetailView view;
    private Disposable request;

    public InsuranceDetailPresenterImpl(InsuranceDetailView view) {
        this.view = view;
        // Registers itself with the view in the constructor, so the view has its presenter as soon
        // as this object exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadDetail(String insuId) {
        view.showLoading();
        request = InsuranceApi.getInstance().fetchDetail(insuId, new SimpleCallBack<RespInsuranceDetail>() {
            @Override
            public void onSuccess(RespInsuranceDetail detail) {
                view.showDetail(detail);
            }

            @Override
            public void onError(ApiException e) {
                // The server's message is preferred. A null exception or an empty message falls
                // back to the generic connection-failure string.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    view.showLoadFailed(e.getMessage());
                } else {
                    view.showLoadFailed(view.getContext().getString(R.string.toast_service_connect_fail));
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Disposing keeps the callback from reaching a view that is being torn down. This is
        // skipped when nothing was requested or the request is already disposed.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }
}
