/*
 * Declares the city presenter steps: loading the city list and reacting to one chosen CityInfo.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.common.model.CityInfo;

public interface CityPresenter extends BasePresenter {
    void loadCities();

    void selectCity(CityInfo city);
}
