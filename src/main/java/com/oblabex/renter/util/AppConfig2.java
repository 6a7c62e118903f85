/*
 * Static settings copied from GDMapUtil and MapHelper when the class is first loaded, plus thin
 * forwards to MapHelper for camera moves, map set-up and location-client options.
 */
package com.oblabex.renter.util;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.map.MapHelper;

import java.util.List;

/**
 * City settings of the oldest search screens: the current city (its id and name), the key under
 * which its districts and subways are kept in AppState.cache (the city code, as the map filters
 * keep them) and the city's communities once loaded; and their Baidu map set-up (zoom levels,
 * location mode, camera moves, the location client's options), as the map searches have them.
 */
public class AppConfig2 {

    /**
     * These are copied once, at class load. Later changes to GDMapUtil's city are not seen here
     * unless these fields are assigned again.
     */
    public static int cityId = GDMapUtil.cityCode;
    public static String cityName = GDMapUtil.cityName;
    public static String districtsKey = String.valueOf(GDMapUtil.cityCode);
    public static List<CommunityInfo> communities;

    /** Zoom levels from the closest (index 0) out. */
    public static final float[] zoomLevels = MapHelper.zoomLevels;
    /**
     * A copy of MapHelper's value at load time; assigning this field does not change MapHelper's.
     */
    public static MyLocationConfiguration.LocationMode locationMode = MapHelper.locationMode;

    public static void moveMap(BaiduMap baiduMap, float zoom, LatLng point) {
        MapHelper.zoomTo(baiduMap, zoom, point);
    }

    /** Makes the city the map searches' city and prepares the map on the last known location. */
    public static void initMap(Context context, MapView mapView, BaiduMap baiduMap, int cityId) {
        // The city is stored first, so it is already in place when initMap runs.
        MapHelper.cityId = cityId;
        MapHelper.initMap(context, mapView, baiduMap);
    }

    public static void initLocationOption(LocationClient locationClient) {
        MapHelper.initLocationClient(locationClient);
    }
}
