/*
 * Contract for the map-data presenter: each request method starts a server call whose result comes
 * back through MapDataView.
 */
package com.oblabex.renter.maps.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

import java.util.Map;

public interface MapDataPresenter extends BasePresenter {
    void requestMoreFilters(String cityId, String sourcePage);
    void requestMapPoi(Map<String, String> params);
    void requestRoomList(Map<String, String> params, int currentPage);
}
