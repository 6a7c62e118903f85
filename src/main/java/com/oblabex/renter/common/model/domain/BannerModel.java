/*
 * Fetches banners for a city and banner type through BannerDataSource and hands each request
 * callback to a caller-supplied RxBannerModel, passing this model along so one listener can serve
 * several models. Only the latest request's Disposable is held, and both a new request and destroy
 * dispose it.
 */
package com.oblabex.renter.common.model.domain;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.metadata.BannerDataSource;
import com.oblabex.renter.common.model.BannerInfos;
import com.oblabex.renter.common.model.BaseModel;

import io.reactivex.disposables.Disposable;

public class BannerModel implements BaseModel {

    Disposable dispBanner;

    @Override
    public void destroy() {
        if (dispBanner != null && !dispBanner.isDisposed())
            dispBanner.dispose();
    }

    public void getBanners(String cityId, String bannerType, final RxBannerModel<BannerInfos> model) {
        // Stops any earlier request before its Disposable is overwritten and can no longer be
        // cancelled.
        if (dispBanner != null && !dispBanner.isDisposed())
            dispBanner.dispose();

        dispBanner = BannerDataSource.getInstance().reqBanner(cityId, bannerType, new SimpleCallBack<BannerInfos>() {
            @Override
            public void onCompleted() {
                model.doComplete(BannerModel.this);
            }

            @Override
            public void onSuccess(BannerInfos bannerInfos) {
                model.doNext(BannerModel.this, bannerInfos);
            }

            @Override
            public void onError(ApiException e) {
                // The ApiException reaches the listener typed as a plain Throwable.
                model.doError(BannerModel.this, e);
            }

            @Override
            public void onStart() {
                // The base handler runs before the listener hears of the start.
                super.onStart();
                model.doStart(BannerModel.this);
            }
        });
    }

    public interface RxBannerModel<T> {

        void doStart(BannerModel model);

        void doNext(BannerModel model, T data);

        void doError(BannerModel model, Throwable throwable);

        void doComplete(BannerModel model);
    }
}
