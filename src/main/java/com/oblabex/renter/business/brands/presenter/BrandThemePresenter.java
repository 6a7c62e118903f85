/*
 * Fetches one brand theme by id and routes the result to the theme view. It calls showLoading
 * first, then showTheme on success or showError on any failure. Every request goes into one
 * CompositeDisposable, so destroy can cancel whatever is still pending.
 */
package com.oblabex.renter.business.brands.presenter;

import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.renter.business.brands.api.PreferredBrandApi;
import com.oblabex.renter.business.brands.contract.BrandThemeContract;
import com.oblabex.renter.model.brands.PreferredBrandTheme;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads a brand theme for the theme pages, which it hands itself to when built.
 */
public class BrandThemePresenter implements BrandThemeContract.Presenter {

    private final BrandThemeContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BrandThemePresenter(BrandThemeContract.View2 view) {
        this.view = view;
        // Registering here gives the view its presenter as soon as the constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void loadBrandTheme(String themeId) {
        Map<String, String> params = new HashMap<>();
        params.put("themeId", themeId);
        view.showLoading();
        disposables.add(ApiClient.create(PreferredBrandApi.class).getBrandTheme(params)
                .compose(new ConfirmResponseTransformer<PreferredBrandTheme>())
                .subscribeWith(new ApiObserver<PreferredBrandTheme>() {
                    @Override
                    public void onSuccess(PreferredBrandTheme theme) {
                        view.showTheme(theme);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showError();
                    }
                }));
    }

    @Override
    public void destroy() {
        // clear disposes every pending request, so no callback reaches a view that has gone.
        // Unlike dispose, it leaves the container usable, so loadBrandTheme still works after
        // destroy.
        disposables.clear();
    }
}
