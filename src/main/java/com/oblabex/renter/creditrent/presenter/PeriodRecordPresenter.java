/*
 * Loads the bill history for a PeriodRecordView and keeps one cancellable request at a time: a new
 * load disposes the previous request, and destroy disposes the last one. A non-null result goes to
 * showContent. A null result or any error hides the content and shows the generic
 * connection-failure text.
 */
package com.oblabex.renter.creditrent.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.creditrent.api.CreditRentApi;
import com.oblabex.renter.creditrent.contract.PeriodRecordView;
import com.oblabex.renter.model.creditrent.RespPeriodRecord;

import io.reactivex.disposables.Disposable;

/**
 * 信用租住 账单首页 历史账单
 */

public class PeriodRecordPresenter implements com.oblabex.renter.creditrent.contract.PeriodRecordPresenter {

    private PeriodRecordView view;

    Disposable request;

    public PeriodRecordPresenter(PeriodRecordView view) {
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
    public void loadPeriodRecords() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }

        // The history call takes no parameters, so every load requests the same data.
        request = CreditRentApi.getInstance().fetchPeriodHistory(new SimpleCallBack<RespPeriodRecord>() {

            @Override
            public void onSuccess(RespPeriodRecord result) {
                // A null body is treated as a failure rather than as an empty history.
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
