/*
 * Receives geocoding results for the address typed on the search input. It passes a LatLon, or
 * null, together with the returned address to the activity's deliverLocation. Reverse geocoding is
 * not used.
 */
package com.oblabex.renter.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.oblabex.renter.common.model.LatLon;

/**
 * Hands the place an address typed on the search input was found at to the room search; an
 * address not found hands on nothing, which the screen answers with its "not found" toast.
 */
class SearchGeoCodeListener implements OnGetGeoCoderResultListener {

    private final SearchInputActivity activity;

    SearchGeoCodeListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A result counts as found only when it has no error and carries a location.
        boolean found = result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getLocation() != null;
        // Coordinates are passed as strings, so a latitude of 31.23 becomes "31.23".
        LatLon point = found ? new LatLon(String.valueOf(result.getLocation().latitude), String.valueOf(result.getLocation().longitude)) : null;
        // The address is passed even when nothing was found; it is null only when the whole result
        // is null.
        activity.deliverLocation(point, result == null ? null : result.getAddress());
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }
}
