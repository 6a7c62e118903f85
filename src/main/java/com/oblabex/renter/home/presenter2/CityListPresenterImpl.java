/*
 * Presents the city list by asking CityModel to load cities, with this presenter as the model's
 * callback. The loading indicator is shown when the model starts and dismissed on both completion
 * and error. A successful result is cached in CacheDB before the view builds its cards. Selecting
 * a city goes straight to the model to be saved.
 */
package com.oblabex.renter.home.presenter2;

import com.oblabex.renter.common.model.CityInfo;
import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.home.contract2.CityPresenter;
import com.oblabex.renter.home.contract2.CityView;
import com.oblabex.renter.business.startup.model.CityModel;

public class CityListPresenterImpl implements CityPresenter, CityModel.CityCallback<CityInfos> {
    CityModel model;

    CityView view;

    public CityListPresenterImpl(CityView cityView) {
        this.view = cityView;
        // Registering with the view during construction lets the view call back into this
        // presenter as soon as the constructor returns.
        cityView.setPresenter(this);
        this.model = new CityModel();
    }

    @Override
    public void destroy() {
        model.destroy();
    }

    @Override
    public void onStart(CityModel cityModel) {
        view.showLoading();
    }

    @Override
    public void onCompleted(CityModel cityModel) {
        view.dismissLoading();
    }

    @Override
    public void onError(CityModel cityModel, Throwable throwable) {
        view.dismissLoading();
    }

    @Override
    public void loadCities() {
        model.loadCities(this);
    }

    @Override
    public void selectCity(CityInfo cityInfo) {
        model.saveCity(cityInfo);
    }

    @Override
    public void start() {

    }

    @Override
    public void onSuccess(CityModel cityModel, CityInfos cityInfos) {
        // HomePresenterImpl.loadCityInfos writes this same static field, so whichever successful
        // load finishes last is the list other code reads.
        CacheDB.cityInfos = cityInfos;
        view.addCards(cityInfos);
    }
}
