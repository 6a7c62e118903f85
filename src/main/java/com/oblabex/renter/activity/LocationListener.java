/*
 * Feeds each Baidu location fix into the room search map's my-location layer.
 */
package com.oblabex.renter.activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.util.AppConfig2;

/**
 * The device's location shows on the room search's map; while the map follows it (no searched
 * place shown), the map moves there.
 */
class LocationListener extends BDAbstractLocationListener {

    private final RoomSearchActivity activity;

    LocationListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Skipped when mapView is null, so fixes that arrive without a map view are dropped.
        if (location == null || activity.mapView == null) {
            return;
        }
        // The fix's radius becomes the accuracy shown around the location.
        activity.baiduMap.setMyLocationData(new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build());
        // GeocodeResultListener clears followLocation when an address is found. Until then, every
        // fix recentres the map at the last zoomLevels entry.
        if (activity.followLocation) {
            AppConfig2.moveMap(activity.baiduMap, AppConfig2.zoomLevels[AppConfig2.zoomLevels.length - 1],
                    new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }
}
