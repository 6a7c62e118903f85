/*
 * Requests banner data for a city and page: a lazily created singleton exposes reqBanner, which
 * posts to HttpAction.GetBanner and returns the Disposable that MGSimpleHttp gives for the call.
 */
package com.oblabex.renter.common.metadata;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.common.model.BannerInfos;

import io.reactivex.disposables.Disposable;

/**
 * @detail Banner 数据
 */

public class BannerDataSource {
    private static volatile BannerDataSource singleton;

    public static BannerDataSource getInstance() {
        if (singleton == null) {
            synchronized (BannerDataSource.class) {
                if (singleton == null) {
                    singleton = new BannerDataSource();
                }
            }
        }
        return singleton;
    }

    private BannerDataSource() {
    }

    /**
     * Sends cityId, a fixed platform value "2" and pageType as the location parameter; the reply
     * goes to callBack, and the returned Disposable lets the caller cancel the request.
     */
    public Disposable reqBanner(String cityId, String pageType, SimpleCallBack<BannerInfos> callBack) {
        return MGSimpleHttp.post(HttpAction.GetBanner)
                .params("cityId", cityId)
                .params("platform", "2")
                .params("location", pageType)
                .execute(callBack);
    }
}
