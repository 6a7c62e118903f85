/*
 * Receives forward geocoding results for the room search and passes the found point, or null, to
 * moveToLocation.
 */
package com.oblabex.renter.activity;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * The place an address was found at: the map moves there (and stops following the device); an
 * address not found is told by the screen's "not found" toast.
 */
class GeocodeResultListener implements OnGetGeoCoderResultListener {

    private final RoomSearchActivity activity;

    GeocodeResultListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result and any error code both reduce to a null point.
        LatLng point = result == null || result.error != SearchResult.ERRORNO.NO_ERROR ? null : result.getLocation();
        if (point != null) {
            // Following stops only on success, so a failed lookup leaves the map tracking the
            // device.
            activity.followLocation = false;
        }
        activity.moveToLocation(point);
    }

    /**
     * Reverse geocoding results are ignored; the method exists only because the interface requires
     * it.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }
}
