/*
 * Fetches the skin details with a GET through one eagerly created shared instance. Its SkinInfo
 * result is the type SplashView2.getHomeSkin receives.
 */
package com.oblabex.renter.home.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.business.home.data.model.SkinInfo;

import io.reactivex.disposables.Disposable;

public class SkinApi {
    private static final SkinApi instance = new SkinApi();

    public static SkinApi getInstance() {
        return instance;
    }

    public Disposable getSkinDetail(SimpleCallBack<SkinInfo> callBack) {
        // An empty HttpParams is attached, so the request carries no parameters.
        HttpParams params = new HttpParams();

        return MGSimpleHttp.get("renter-operation/festivalSkin/findSkinDetailInfo")
                .params(params)
                .execute(callBack);
    }
}
