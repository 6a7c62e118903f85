/*
 * Loads the home page's service entries. start only asks the view to load; the view then calls
 * loadServices, which cancels any earlier request first. When a reply carries services, it is
 * stored in AppConfig.homeConfig and the services are shown.
 */
package com.oblabex.renter.business.home.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.business.home.contract.HomeContract;
import com.oblabex.renter.business.home.data.HomeContentApi;
import com.oblabex.renter.model.homepage.RenterHomeDataList;

import io.reactivex.disposables.Disposable;

/**
 * The renter's home: loads its service entries once and keeps them in AppConfig.homeConfig.
 */
public class HomePresenter implements HomeContract.Presenter {
    private final HomeContract.View view;
    private Disposable request;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.loadData();
    }

    @Override
    public void loadServices() {
        // Only one request runs at a time; a repeated call cancels the one before.
        destroy();
        request = HomeContentApi.getInstance().getRenterServices(new SimpleCallBack<RenterHomeDataList>() {
            @Override
            public void onSuccess(RenterHomeDataList data) {
                // A reply without services changes nothing, and errors are ignored, so the
                // services shown last stay on screen.
                if (data != null && data.services != null) {
                    AppConfig.homeConfig = data;
                    view.showServices(data.services);
                }
            }

            @Override
            public void onError(ApiException e) {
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
