/*
 * Loads the repayment list in pages for a RepayListView, with one path for a full refresh and
 * another for appending a page. Each path keeps its own Disposable, so a pending load-more does
 * not cancel a refresh or the reverse. A repeated call on one path disposes only that path's
 * earlier request, and destroy disposes both. Refresh drives the main loading, content and error
 * states, while load-more only toggles the footer indicator and appends results.
 */
package com.oblabex.renter.creditrent.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.creditrent.api.CreditRentApi;
import com.oblabex.renter.creditrent.contract.RepayListView;
import com.oblabex.renter.model.creditrent.ReqRepayList;
import com.oblabex.renter.model.creditrent.RespRepayList;

import io.reactivex.disposables.Disposable;

/**
 * 贷后还款列表
 */

public class RepayListPresenter implements com.oblabex.renter.creditrent.contract.RepayListPresenter {

    private RepayListView view;

    /**
     * Pending refresh request, which drives the full-screen states.
     */
    private Disposable request;
    /**
     * Pending load-more request, separate so that it and a refresh can run side by side.
     */
    private Disposable loadMoreRequest;

    public RepayListPresenter(RepayListView view) {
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

        if (loadMoreRequest != null && !loadMoreRequest.isDisposed()) {
            loadMoreRequest.dispose();
        }
    }

    /**
     * param must be non-null because its currentPage and pageSize are read directly. The presenter
     * does not advance the page number, so the caller must put the wanted page into param.
     */
    @Override
    public void loadMoreRepayList(ReqRepayList param) {
        if (loadMoreRequest != null && !loadMoreRequest.isDisposed()) {
            loadMoreRequest.dispose();
        }

        loadMoreRequest = CreditRentApi.getInstance().fetchRepayList(param.currentPage,
                param.pageSize, new SimpleCallBack<RespRepayList>() {
                    @Override
                    public void onSuccess(RespRepayList result) {
                        // The footer indicator is hidden first in every outcome, and a null result
                        // is dropped without any message.
                        view.setLoadingMoreVisable(false);
                        if (result != null) {
                            view.loadMoreSuccess(result);
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Load-more failures are silent: the indicator is hidden, no error is
                        // shown, and the rows already listed stay.
                        view.setLoadingMoreVisable(false);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.setLoadingMoreVisable(true);
                    }
                });
    }

    @Override
    public void refreshRepayList(ReqRepayList param) {

        if (request != null && !request.isDisposed()) {
            request.dispose();
        }

        request = CreditRentApi.getInstance().fetchRepayList(param.currentPage, param.pageSize,
                new SimpleCallBack<RespRepayList>() {

                    @Override
                    public void onSuccess(RespRepayList result) {

                        // A null refresh result is treated as a failure and replaces the content
                        // with the generic error.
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
