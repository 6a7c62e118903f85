/*
 * Pairs the view and presenter of the authorisation step. ZmxyScoreLoader registers itself through
 * setAuthPresenter in its constructor. On authorize it reads getName and getIdCard, brackets the
 * request with showLoading and hideLoading, and passes a non-empty url to openAuthorizeWeb.
 */
package com.oblabex.renter.business.zmxy.contract;

import android.content.Context;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

/**
 * Zhima authorisation, step two: the renter's name and ID go to the server, which answers the
 * authorisation page to open.
 */
public interface ZmxyAuthContract {

    interface ZmxyAuthView {

        void setAuthPresenter(ZmxyAuthPresenter authPresenter);

        Context getContext();

        void fillInput();

        String getName();

        String getIdCard();

        void showLoading(String str);

        void hideLoading();

        void onAuthorizeSuccess(RespFindZhimaScore result);

        void openAuthorizeWeb(String url);
    }

    interface ZmxyAuthPresenter extends BasePresenter {

        void authorize();
    }
}
