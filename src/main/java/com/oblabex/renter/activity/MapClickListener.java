/*
 * Hides the map's info window on any tap.
 */
package com.oblabex.renter.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * A tap on the room search's map closes the bubble shown over a marker.
 */
class MapClickListener implements BaiduMap.OnMapClickListener {

    private final RoomSearchActivity activity;

    MapClickListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public void onMapPoiClick(MapPoi poi) {
        // Same action as a plain map tap, so tapping a point of interest also closes the bubble.
        activity.baiduMap.hideInfoWindow();
    }
}
