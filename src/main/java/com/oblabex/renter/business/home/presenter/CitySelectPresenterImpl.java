/*
 * Answers its own model callbacks, so loadCities passes the presenter to CityModel, and CityModel
 * reports back through onStart, onSuccess or onError, and onCompleted. These map to showing
 * loading, caching and showing the cities, and hiding loading.
 */
package com.oblabex.renter.business.home.presenter;

import com.oblabex.renter.business.home.contract.CitySelectContract;
import com.oblabex.renter.business.startup.model.CityModel;
import com.oblabex.renter.common.model.CityInfo;
import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.common.utils.CacheDB;

/**
 * Loads the cities through the app's CityModel (as the current city picker does) and saves the
 * picked one. It hands itself to the view when built.
 */
public class CitySelectPresenterImpl implements CitySelectContract.CitySelectPresenter, CityModel.CityCallback<CityInfos> {

    private final CitySelectContract.CitySelectView view;
    /**
     * Each presenter has its own CityModel; both the load and the save go through it.
     */
    private final CityModel model = new CityModel();

    public CitySelectPresenterImpl(CitySelectContract.CitySelectView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadCities() {
        model.loadCities(this);
    }

    @Override
    public void saveCity(CityInfo city) {
        model.saveCity(city);
    }

    @Override
    public void onStart(CityModel cityModel) {
        view.showLoading();
    }

    @Override
    public void onCompleted(CityModel cityModel) {
        view.hideLoading();
    }

    @Override
    public void onError(CityModel cityModel, Throwable e) {
        // An error also hides loading and shows nothing else, so the view keeps whatever cities it
        // had.
        view.hideLoading();
    }

    @Override
    public void onSuccess(CityModel cityModel, CityInfos cityInfos) {
        // The static cache is updated before the view shows the list, so other code reading
        // CacheDB.cityInfos sees the latest result.
        CacheDB.cityInfos = cityInfos;
        view.showCities(cityInfos);
    }
}
