/*
 * Static settings and camera helpers of the Baidu map screens, all taken from or delegated to
 * MapHelper. moveCenter keeps the current map status and changes only its target, so the zoom and
 * the rest of the view carry over.
 */
package com.oblabex.renter.common;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.map.MapHelper;

/**
 * The Baidu map settings of the nearby map search: the current city, the search radii (metres)
 * with the zoom level that shows each whole (same index), the location layer's mode, and camera
 * moves. The values are those of {@link MapHelper}.
 */
public class CityConfig {

    /**
     * Copied from MapHelper.cityId when this class loads; a later change to either field does not
     * reach the other.
     */
    public static int cityId = MapHelper.cityId;

    /**
     * These are the same array objects as MapHelper's, so an element changed through either class
     * is seen by both.
     */
    public static final int[] distances = MapHelper.radii;
    public static final float[] zoomLevels = MapHelper.zoomLevels;

    public static MyLocationConfiguration.LocationMode locationMode = MapHelper.locationMode;

    /** The map without zoom buttons, rotation or tilt, on the last known location. */
    public static void setupMap(Context context, MapView mapView, BaiduMap baiduMap) {
        MapHelper.initMap(context, mapView, baiduMap);
    }

    /** Moves the camera to latLng at the zoom. */
    public static void zoomTo(BaiduMap baiduMap, float zoom, LatLng latLng) {
        MapHelper.animateTo(baiduMap, zoom, latLng);
    }

    /** Moves the camera to latLng, keeping the zoom. */
    public static void moveCenter(BaiduMap baiduMap, LatLng latLng) {
        if (baiduMap == null || latLng == null) {
            return;
        }
        // Starting the builder from getMapStatus keeps the zoom, rotation and tilt; only the
        // target changes.
        MapStatus status = new MapStatus.Builder(baiduMap.getMapStatus()).target(latLng).build();
        MapHelper.animateMapStatus(baiduMap, MapStatusUpdateFactory.newMapStatus(status), MapHelper.ANIMATION_DURATION);
    }

    /** A place of the district lists, whose coordinates are held in the AMap type. */
    public static void moveCenter(BaiduMap baiduMap, com.amap.api.maps.model.LatLng latLng) {
        if (latLng != null) {
            // The latitude and longitude are copied unchanged into Baidu's LatLng; a null point
            // does nothing.
            moveCenter(baiduMap, new LatLng(latLng.latitude, latLng.longitude));
        }
    }
}
