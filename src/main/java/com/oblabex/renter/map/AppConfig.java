/*
 * Camera and location set-up shared by the older Baidu map screens. MapHelper.initMap calls
 * showDefaultLocation, which reads the cached location from CacheDB and moves the camera there.
 * The location client's options come from DistrictDataProcessor.
 */
package com.oblabex.renter.map;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.engine.DistrictDataProcessor;

/**
 * Baidu map settings of the older map screens: the view shown when a place has no coordinates,
 * camera moves and the location client's options.
 */
public class AppConfig {

    /** Zoom level of the default view. */
    public static final float DEFAULT_ZOOM = 12f;

    /** Centres the map on the last known location (kept as an AMap point), if there is one. */
    public static void showDefaultLocation(Context context, MapView mapView, BaiduMap baiduMap) {
        // The cached point becomes an AMap LatLng and is then converted for Baidu. With no cached
        // location the method returns early and the camera stays where the map put it.
        com.amap.api.maps.model.LatLng last = CacheDB.mLocationLatLon == null ? null : CacheDB.mLocationLatLon.toBDLatLng();
        if (last == null) {
            return;
        }
        moveCamera(baiduMap, DEFAULT_ZOOM, DistrictDataProcessor.toBaiduLatLng(last.latitude, last.longitude));
    }

    /**
     * Jumps to the position without animation, unlike MapHelper.animateTo, which animates over
     * ANIMATION_DURATION.
     */
    public static void moveCamera(BaiduMap baiduMap, float zoom, LatLng latLng) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Only delegates, so the actual option values live in DistrictDataProcessor.setLocationOption.
     */
    public static void configureLocationClient(LocationClient locationClient) {
        DistrictDataProcessor.setLocationOption(locationClient);
    }
}
