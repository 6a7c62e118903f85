/*
 * View contract for the map screen, bound to a MapPresenter and adding no methods.
 */
package com.oblabex.renter.maps.contract;

import com.oblabex.renter.base.presenter.BaseView;

public interface MapView extends BaseView<MapPresenter> {

}
