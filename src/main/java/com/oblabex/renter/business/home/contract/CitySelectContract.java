/*
 * Splits the city picker into a view and a presenter that are wired through setPresenter.
 * loadCities starts a load that reaches the view as showLoading, then showCities with the result,
 * with hideLoading when the load ends.
 */
package com.oblabex.renter.business.home.contract;

import android.content.Context;

import com.oblabex.renter.common.model.CityInfo;
import com.oblabex.renter.common.model.CityInfos;

/**
 * The city picker: the cities the app serves, and the one the renter picks.
 */
public interface CitySelectContract {

    interface CitySelectView {

        void setPresenter(CitySelectPresenter presenter);

        void initView();

        Context getContext();

        void showCities(CityInfos cities);

        void showLoading();

        void hideLoading();
    }

    interface CitySelectPresenter {

        void loadCities();

        /** Keeps the picked city as the app's city. */
        void saveCity(CityInfo city);
    }
}
