/*
 * Presenter for the map screen that registers itself with its view in the constructor; its start
 * and destroy methods do nothing.
 */
package com.oblabex.renter.maps.presenter;

import com.oblabex.renter.maps.contract.MapPresenter;
import com.oblabex.renter.maps.contract.MapView;

public class MapPresenterImpl implements MapPresenter {

    private MapView view;

    public MapPresenterImpl(MapView view) {
        view.setPresenter(this);
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }
}
