/*
 * The view side of the city contract, typed to CityPresenter. It receives the CityInfos list and
 * shows or dismisses a loading indicator.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.mvp.BaseView2;

public interface CityView extends BaseView2<CityPresenter> {
    void addCards(CityInfos cityInfos);

    void showLoading();

    void dismissLoading();
}
