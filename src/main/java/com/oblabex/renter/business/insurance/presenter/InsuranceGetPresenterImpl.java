/*
 * Runs the claim flow in two requests held in separate Disposables. The check hides the page
 * behind a loading state. The claim uses the input loading state, whether it is sent straight
 * after the check or from the form. Trade log ids must be set before any claim, because every
 * claim reads them from the field. Errors from either call show the server message as a toast, and
 * a failed check also closes the page.
 */
package com.oblabex.renter.business.insurance.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.insurance.api.InsuranceApi;
import com.oblabex.renter.business.insurance.contract.apply.InsuranceGetPresenter;
import com.oblabex.renter.business.insurance.contract.apply.InsuranceGetView;
import com.oblabex.renter.model.insurance.ReqCheckActive;
import com.oblabex.renter.model.insurance.ReqInsuranceGet;
import com.oblabex.renter.model.insurance.ReqRentAuthorize;
import com.oblabex.renter.model.insurance.RespInsuranceRenter;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Checks the trade logs first: a renter whose real name is known ("isIdentity" "1") gets the
 * insurance at once; otherwise the form asks for the name and ID number, prefilled with what the
 * server knows, and the claim goes out with them.
 */
public class InsuranceGetPresenterImpl implements InsuranceGetPresenter {

    private final InsuranceGetView view;
    /**
     * Set by setTradeLogIds and read only when a claim is built; it stays null if never set.
     */
    private List<String> tradeLogIds;
    private Disposable checkRequest;
    private Disposable getRequest;

    public InsuranceGetPresenterImpl(InsuranceGetView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void setTradeLogIds(List<String> tradeLogIds) {
        this.tradeLogIds = tradeLogIds;
    }

    @Override
    public void checkActive(ReqCheckActive req) {
        view.showLoading();
        view.hideContent();
        checkRequest = InsuranceApi.getInstance().checkActive(req, new SimpleCallBack<RespInsuranceRenter>() {
            @Override
            public void onSuccess(RespInsuranceRenter renter) {
                view.hideLoading();
                // TextUtils.equals treats a null isIdentity as no match. For example, isIdentity
                // "0" or null both take the form path.
                if (renter != null && TextUtils.equals(renter.isIdentity, "1")) {
                    // No authInfo is sent, because the check found the identity already confirmed.
                    getInsurance(null);
                } else {
                    view.showContent();
                    // A null answer still shows the form, with a null name and ID passed in.
                    view.showInputInfo(renter == null ? null : renter.realName,
                            renter == null ? null : renter.idCard);
                }
            }

            @Override
            public void onError(ApiException e) {
                view.hideLoading();
                showError(e);
                // Without a check result the page has nothing to show, so it closes after the
                // toast.
                view.closePage();
            }
        });
    }

    @Override
    public void submitRentAuthorize(ReqRentAuthorize req) {
        getInsurance(req);
    }

    private void getInsurance(ReqRentAuthorize authInfo) {
        ReqInsuranceGet req = new ReqInsuranceGet();
        req.tradeLogIds = tradeLogIds;
        req.authInfo = authInfo;
        view.showInputLoading();
        getRequest = InsuranceApi.getInstance().getInsurance(req, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.hideInputLoading();
                // On success the page finishes with a refresh. On error it stays open, so the form
                // can be sent again.
                view.finishWithRefresh();
            }

            @Override
            public void onError(ApiException e) {
                view.hideInputLoading();
                showError(e);
            }
        });
    }

    private void showError(ApiException e) {
        // An error with no message shows nothing.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        if (checkRequest != null && !checkRequest.isDisposed()) {
            checkRequest.dispose();
        }
        if (getRequest != null && !getRequest.isDisposed()) {
            getRequest.dispose();
        }
    }
}
