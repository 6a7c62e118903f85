/*
 * Fetches scratch-card info for a ScratchView2 and passes it straight to updateScratchView. Only
 * one request is kept: a new load or destroy disposes the pending one. No loading indicator is
 * shown at any point.
 */
package com.oblabex.renter.creditrent.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.creditrent.api.CreditRentApi;
import com.oblabex.renter.creditrent.contract.ScratchView2;
import com.oblabex.renter.model.creditrent.RespScratchInfo;

import io.reactivex.disposables.Disposable;

/**
 * 我的信用租住刮一刮
 */

public class ScratchPresenter implements com.oblabex.renter.creditrent.contract.ScratchPresenter {

    private ScratchView2 view;
    Disposable request;

    public ScratchPresenter(ScratchView2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadScratchInfo() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }

        request = CreditRentApi.getInstance().fetchScratchInfo(
                new SimpleCallBack<RespScratchInfo>() {
                    @Override
                    public void onSuccess(RespScratchInfo scratchInfo) {
                        // The result goes to the view without a null check, so a null success
                        // reaches it the same way an error does.
                        view.updateScratchView(scratchInfo);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Errors are reported as null, so the view has to treat null as "no
                        // scratch info"; the exception details are discarded.
                        view.updateScratchView(null);
                    }

                    @Override
                    public void onStart() {
                        // Runs only the base start behaviour; nothing is shown while the request
                        // is running.
                        super.onStart();
                    }
                });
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
}
