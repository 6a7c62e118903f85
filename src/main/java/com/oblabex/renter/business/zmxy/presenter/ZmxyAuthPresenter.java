/*
 * Each authorize builds a request from the page's name and ID plus UserSession.userId. It cancels
 * any earlier request so that only the latest answer reaches the view. A non-empty url is opened
 * as the authorisation page and an error message is shown as a toast. The constructor registers
 * the presenter with the view, and detachView ends the link.
 */
package com.oblabex.renter.business.zmxy.presenter;

import android.text.TextUtils;

import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.business.zmxy.api.ZmxyApi;
import com.oblabex.renter.business.zmxy.contract.authorize.ZmxyStepTwoPresenter;
import com.oblabex.renter.business.zmxy.contract.authorize.ZmxyStepTwoView;
import com.oblabex.renter.model.roomorder.ReqZhimaParams;
import com.oblabex.renter.model.roomorder.Resp.RespZhimaParams;

import io.reactivex.disposables.Disposable;

/**
 * Asks the server for the Zhima authorisation page of the name and ID on the page and opens it.
 */
public class ZmxyAuthPresenter implements ZmxyStepTwoPresenter {

    private ZmxyStepTwoView view;
    private Disposable request;

    public ZmxyAuthPresenter(ZmxyStepTwoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void authorize() {
        ReqZhimaParams req = new ReqZhimaParams(view.getInputName(), view.getInputIdCard());
        req.userId = UserSession.userId;
        // Dropping the earlier request means a repeated tap cannot open two pages.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        request = ApiClient.create(ZmxyApi.class)
                .getZhimaParams(req)
                .compose(new ResponseTransformer<RespZhimaParams>())
                .subscribeWith(new ApiObserver<RespBody<RespZhimaParams>>() {
                    @Override
                    public void onSuccess(RespBody<RespZhimaParams> result) {
                        // Loading is dismissed on both outcomes; showing it is left to the view.
                        view.dismissLoading();
                        // A missing or empty url closes the loading state but opens nothing and
                        // shows no message.
                        if (result.content != null && !TextUtils.isEmpty(result.content.url)) {
                            view.openAuthorizeWeb(result.content.url);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissLoading();
                        // A failure without a message shows nothing beyond closing the loading
                        // state.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            view.showToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // The view reference is cleared before the pending request is disposed.
        view = null;
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }
}
