/*
 * Contract for the map screen's presenter; it adds nothing to BasePresenter.
 */
package com.oblabex.renter.maps.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface MapPresenter extends BasePresenter {
}
