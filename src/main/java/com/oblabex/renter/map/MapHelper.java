package com.oblabex.renter.map;

import android.content.Context;
import android.graphics.Point;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.common.utils.BDMapUtil;

/**
 * Baidu map helpers of the deprecated map searches: the current city, the search radii with the
 * zoom level that shows each, camera moves, the map and location client set-up and the offline
 * map check.
 */
public class MapHelper {

    /** Duration of the camera moves, in ms. */
    public static final int ANIMATION_DURATION = BDMapUtil.AnimDuration;

    /** The current city (Baidu city code, which the server's city ids follow) and its name. */
    public static int cityId = BDMapUtil.cityCode;
    public static String cityName = BDMapUtil.cityName;

    /** Search radii in metres; zoomLevels shows each radius whole, by the same index. */
    public static final int[] radii = BDMapUtil.distances;
    public static final float[] zoomLevels = BDMapUtil.zooms;

    public static MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;

    /** The map without zoom buttons, rotation or tilt, on the last known location. */
    public static void initMap(Context context, MapView mapView, BaiduMap baiduMap) {
        mapView.showZoomControls(false);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        AppConfig.showDefaultLocation(context, mapView, baiduMap);
    }

    public static void initLocationClient(LocationClient locationClient) {
        AppConfig.configureLocationClient(locationClient);
    }

    public static void animateMapStatus(BaiduMap baiduMap, MapStatusUpdate update, int durationMs) {
        if (baiduMap != null && update != null) {
            baiduMap.animateMapStatus(update, durationMs);
        }
    }

    /** Moves the camera to latLng at the zoom. */
    public static void animateTo(BaiduMap baiduMap, float zoom, LatLng latLng) {
        if (latLng == null) {
            return;
        }
        MapStatus status = new MapStatus.Builder(baiduMap.getMapStatus()).target(latLng).zoom(zoom).build();
        animateMapStatus(baiduMap, MapStatusUpdateFactory.newMapStatus(status), ANIMATION_DURATION);
    }

    /** Moves the camera so that latLng shows at the screen point, at the zoom. */
    public static void animateTo(BaiduMap baiduMap, float zoom, LatLng latLng, Point screenPoint) {
        if (latLng == null) {
            return;
        }
        MapStatus status = new MapStatus.Builder(baiduMap.getMapStatus()).target(latLng).zoom(zoom).targetScreen(screenPoint).build();
        animateMapStatus(baiduMap, MapStatusUpdateFactory.newMapStatus(status), ANIMATION_DURATION);
    }

    /** True when the current city's offline map is not stored yet or has an update. */
    public static boolean needOfflineUpdate(MKOfflineMap offlineMap) {
        MKOLUpdateElement element = offlineMap.getUpdateInfo(cityId);
        return element == null || element.update;
    }
}
