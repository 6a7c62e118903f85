/*
 * Posts the name and ID number as form parameters through MGSimpleHttp and turns the callback into
 * view calls. Loading shows on start and hides on completion or error. Success hands the original
 * inputs back, because the server's result object is ignored.
 */
package com.oblabex.renter.business.authorize.presenter;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.business.authorize.contract.realname.RealNameAuthorizePresenter;
import com.oblabex.renter.business.authorize.contract.realname.RealNameAuthorizeView;
import com.oblabex.renter.common.metadata.HttpAction;

/**
 * Sends the name and ID number to the server's real-name check and reports the answer to the view.
 */
public class RealNameAuthorizePresenterImpl implements RealNameAuthorizePresenter {
    private final RealNameAuthorizeView view;

    /**
     * The view must be non-null, because the constructor calls it at once.
     */
    public RealNameAuthorizePresenterImpl(RealNameAuthorizeView view) {
        this.view = view;
        // Building the presenter is what wires it into the view, so no separate setPresenter call
        // is needed.
        view.setPresenter(this);
    }

    @Override
    public void authorize(final String name, final String idCardNum) {
        // "realName" and "idCard" are the parameter names sent to the server.
        MGSimpleHttp.post(HttpAction.RealNameAuthorize)
                .params("realName", name)
                .params("idCard", idCardNum)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The name and ID number are captured as final parameters, because the
                        // callback's own result is not used.
                        view.onAuthorizeSuccess(name, idCardNum);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Loading is hidden here and in onCompleted, so the view must tolerate
                        // hideLoading being called more than once.
                        view.hideLoading();
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
