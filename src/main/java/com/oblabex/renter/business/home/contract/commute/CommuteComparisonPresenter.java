/*
 * Keeps the company's address and map position (an AMap LatLng) in the presenter: the view sets
 * them and reads them back when it plans routes.
 */
package com.oblabex.renter.business.home.contract.commute;

import com.amap.api.maps.model.LatLng;
import com.oblabex.renter.base.presenter.BasePresenter;

/**
 * Loads the picked rooms and plans each one's bus route to the company.
 */
public interface CommuteComparisonPresenter extends BasePresenter {

    LatLng getCompanyLatLng();

    String getCompanyAddress();

    void setCompanyAddress(String address);

    void setCompanyLocation(LatLng location);
}
