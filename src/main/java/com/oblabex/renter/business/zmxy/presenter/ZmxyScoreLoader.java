/*
 * Follows the same flow as ZmxyAuthPresenter but implements ZmxyAuthContract. It shows the loading
 * state itself before the request and shows errors through ToastUtils instead of the view. The
 * view is final and never released, so destroy only cancels the pending request.
 */
package com.oblabex.renter.business.zmxy.presenter;

import android.text.TextUtils;

import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.zmxy.api.ZmxyApi;
import com.oblabex.renter.business.zmxy.contract.ZmxyAuthContract.ZmxyAuthPresenter;
import com.oblabex.renter.business.zmxy.contract.ZmxyAuthContract.ZmxyAuthView;
import com.oblabex.renter.model.roomorder.ReqZhimaParams;
import com.oblabex.renter.model.roomorder.Resp.RespZhimaParams;

import io.reactivex.disposables.Disposable;

/**
 * Asks the server for the Zhima authorisation page of the name and ID the view holds and opens it;
 * the page's answer comes back to the view's screen.
 */
public class ZmxyScoreLoader implements ZmxyAuthPresenter {

    private final ZmxyAuthView view;
    private Disposable request;

    public ZmxyScoreLoader(ZmxyAuthView view) {
        this.view = view;
        view.setAuthPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void authorize() {
        ReqZhimaParams req = new ReqZhimaParams(view.getName(), view.getIdCard());
        req.userId = UserSession.userId;
        // Shown before the earlier request is cancelled. Both outcomes below call hideLoading.
        view.showLoading("");
        // Cancelling the earlier request keeps a repeated tap from opening two pages.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        request = ApiClient.create(ZmxyApi.class)
                .getZhimaParams(req)
                .compose(new ResponseTransformer<RespZhimaParams>())
                .subscribeWith(new ApiObserver<RespBody<RespZhimaParams>>() {
                    @Override
                    public void onSuccess(RespBody<RespZhimaParams> result) {
                        view.hideLoading();
                        // A missing or empty url closes the loading state but opens nothing.
                        if (result.content != null && !TextUtils.isEmpty(result.content.url)) {
                            view.openAuthorizeWeb(result.content.url);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            // The message goes through ToastUtils rather than the view; an empty
                            // message shows nothing.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }
}
