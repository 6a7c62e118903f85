/*
 * Drives the insurance list view by paging through InsuranceApi.fetchList. The request object
 * carries the page number and page size, and this class only derives totalPage from each answer.
 * currentPage is held for the view to set and read; loading never writes it. Only one list request
 * is in flight at a time, because each load disposes the previous one.
 */
package com.oblabex.renter.business.insurance.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.business.insurance.api.InsuranceApi;
import com.oblabex.renter.business.insurance.contract.InsuranceListContract;
import com.oblabex.renter.model.insurance.Insurance;
import com.oblabex.renter.model.insurance.ReqInsuranceList;
import com.oblabex.renter.model.insurance.RespInsuranceList;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads the renter's insurances a page at a time. The answer holds no page count, so a full page
 * means one more page may follow and a shorter one is the last.
 */
public class InsuranceListPresenter implements InsuranceListContract.Presenter {

    private final InsuranceListContract.View view;
    private Disposable request;
    private int currentPage = 1;
    private int totalPage = 1;

    public InsuranceListPresenter(InsuranceListContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadInsurances(final ReqInsuranceList req) {
        // Disposing the earlier request first keeps a slow answer for an old page from arriving
        // after a newer one.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        request = InsuranceApi.getInstance().fetchList(req, new SimpleCallBack<RespInsuranceList>() {
            @Override
            public void onSuccess(RespInsuranceList resp) {
                List<Insurance> list = resp == null ? null : resp.insuList;
                int size = list == null ? 0 : list.size();
                // Example: with showCount 10 and currentPage 3, an answer of 10 items gives
                // totalPage 4, while 7 items give 3 and mark the last page.
                totalPage = size >= req.showCount ? req.currentPage + 1 : req.currentPage;
                // Page one, or any number below one, replaces the list. An empty first page shows
                // the empty state instead.
                if (req.currentPage <= 1) {
                    if (size == 0) {
                        view.showEmpty();
                        return;
                    }
                    view.showContent();
                    view.showInsurances(list);
                } else {
                    view.showContent();
                    // An empty later page keeps the rows already shown and adds nothing.
                    if (size > 0) {
                        view.appendInsurances(list);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                view.showError();
            }
        });
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public void destroy() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }
}
