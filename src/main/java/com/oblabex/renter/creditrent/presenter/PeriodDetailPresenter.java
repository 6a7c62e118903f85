/*
 * Loads the detail of one bill period, identified by lendId, for a PeriodDetailView.
 * loadPeriodDetail disposes any pending request before starting a new one, so only the latest
 * lendId's response can reach the view, and destroy cancels the pending one. Loading is shown on
 * start and content on a non-null result. A null result or an error hides the content and shows
 * the generic connection-failure message.
 */
package com.oblabex.renter.creditrent.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.creditrent.api.CreditRentApi;
import com.oblabex.renter.creditrent.contract.PeriodDetailView;
import com.oblabex.renter.model.creditrent.RespPeriodDetail;

import io.reactivex.disposables.Disposable;

/**
 * 信用租住 账单首页 期详情
 */

public class PeriodDetailPresenter implements com.oblabex.renter.creditrent.contract.PeriodDetailPresenter {

    private PeriodDetailView view;

    Disposable request;

    public PeriodDetailPresenter(PeriodDetailView view) {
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

    /**
     * lendId is passed unchanged to the detail endpoint; no null or empty check is made here.
     */
    @Override
    public void loadPeriodDetail(String lendId) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }

        request = CreditRentApi.getInstance().fetchPeriodDetail(lendId,
                new SimpleCallBack<RespPeriodDetail>() {

                    @Override
                    public void onSuccess(RespPeriodDetail result) {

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
