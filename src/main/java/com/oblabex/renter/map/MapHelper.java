/*
 * Static helpers for the deprecated Baidu map screens. initMap switches off the zoom buttons and
 * gestures, then asks AppConfig to centre on the cached location. The animateTo family builds a
 * new status from the current one and animates it over ANIMATION_DURATION. The filter methods keep
 * only the stations or communities inside the map's current visible bounds. The city fields and
 * radius tables are read from BDMapUtil when the class loads and are shared by every caller, and
 * needOfflineUpdate checks the offline map for the current cityId.
 */
package com.oblabex.renter.map;

import android.content.Context;
import android.graphics.Point;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.utils.BDMapUtil;

import java.util.ArrayList;
import java.util.List;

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
    /**
     * Both values are copied once when the class loads. Later changes to BDMapUtil's fields do not
     * reach them, and assignments here do not reach BDMapUtil.
     */
    public static String cityName = BDMapUtil.cityName;

    /** Search radii in metres; zoomLevels shows each radius whole, by the same index. */
    public static final int[] radii = BDMapUtil.distances;
    /**
     * These final fields point at the very arrays BDMapUtil holds, so a change to an element shows
     * in both. Index i of zoomLevels belongs to index i of radii.
     */
    public static final float[] zoomLevels = BDMapUtil.zooms;

    public static MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;

    /** The map without zoom buttons, rotation or tilt, on the last known location. */
    public static void initMap(Context context, MapView mapView, BaiduMap baiduMap) {
        // The controls and gestures are set up before the camera moves, so the first view is
        // already fixed flat and unrotated.
        mapView.showZoomControls(false);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        AppConfig.showDefaultLocation(context, mapView, baiduMap);
    }

    public static void initLocationClient(LocationClient locationClient) {
        AppConfig.configureLocationClient(locationClient);
    }

    public static void animateMapStatus(BaiduMap baiduMap, MapStatusUpdate update, int durationMs) {
        // A null map or null update is skipped silently instead of throwing.
        if (baiduMap != null && update != null) {
            baiduMap.animateMapStatus(update, durationMs);
        }
    }

    /** Moves the camera to latLng at the zoom. */
    public static void animateTo(BaiduMap baiduMap, float zoom, LatLng latLng) {
        // baiduMap must not be null here, because its status is read before the null check in
        // animateMapStatus.
        if (latLng == null) {
            return;
        }
        // The builder starts from the current status, so rotation, tilt and other settings carry
        // over and only the target and zoom change.
        MapStatus status = new MapStatus.Builder(baiduMap.getMapStatus()).target(latLng).zoom(zoom).build();
        animateMapStatus(baiduMap, MapStatusUpdateFactory.newMapStatus(status), ANIMATION_DURATION);
    }

    /** Moves the camera so that latLng shows at the screen point, at the zoom. */
    public static void animateTo(BaiduMap baiduMap, float zoom, LatLng latLng, Point screenPoint) {
        if (latLng == null) {
            return;
        }
        // targetScreen puts latLng at screenPoint instead of at the view's centre, for example
        // above a card that covers the lower part of the map.
        MapStatus status = new MapStatus.Builder(baiduMap.getMapStatus()).target(latLng).zoom(zoom).targetScreen(screenPoint).build();
        animateMapStatus(baiduMap, MapStatusUpdateFactory.newMapStatus(status), ANIMATION_DURATION);
    }

    /** True when the current city's offline map is not stored yet or has an update. */
    public static boolean needOfflineUpdate(MKOfflineMap offlineMap) {
        MKOLUpdateElement element = offlineMap.getUpdateInfo(cityId);
        // A null element, meaning no local data for cityId, counts the same as an available
        // update.
        return element == null || element.update;
    }

    /** needOfflineUpdate under the name the traffic search uses. */
    public static boolean shouldDownloadOfflineMap(MKOfflineMap offlineMap) {
        return needOfflineUpdate(offlineMap);
    }

    /** animateTo under the names the traffic search uses. */
    public static void zoomTo(BaiduMap baiduMap, float zoom, LatLng latLng) {
        animateTo(baiduMap, zoom, latLng);
    }

    public static void zoomToScreenPoint(BaiduMap baiduMap, float zoom, LatLng latLng, Point screenPoint) {
        animateTo(baiduMap, zoom, latLng, screenPoint);
    }

    /** Moves the camera so that the bounds fill the view. */
    public static void fitBounds(BaiduMap baiduMap, LatLngBounds bounds) {
        // The zoom is whatever makes the whole bounds fit. Any zoom passed to the other methods
        // plays no part here.
        animateMapStatus(baiduMap, MapStatusUpdateFactory.newLatLngBounds(bounds), ANIMATION_DURATION);
    }

    /** The colour resource of a subway line, by the line's name. */
    public static int getSubwayColor(String lineName) {
        return BDMapUtil.getSubwayColor(lineName);
    }

    /** Whether the marker's point lies in the area the map shows. */
    public static boolean isMarkerVisible(BaiduMap baiduMap, Marker marker) {
        // Returns false rather than throwing when the map has no bounds yet or the marker has no
        // position.
        LatLngBounds bounds = baiduMap.getMapStatus().bound;
        return bounds != null && marker.getPosition() != null && bounds.contains(marker.getPosition());
    }

    /** The stations with coordinates that lie in the area the map shows. */
    public static List<Station> filterVisibleStations(BaiduMap baiduMap, List<Station> stations) {
        LatLngBounds bounds = baiduMap.getMapStatus().bound;
        List<Station> result = new ArrayList<>();
        for (Station station : stations) {
            // With no bounds every station is dropped, so the result is empty. A station missing
            // lat or lng is skipped before its coordinates are converted. The result keeps the
            // input order.
            if (bounds != null && station.lat != null && station.lng != null && bounds.contains(station.getBDLatLng(station))) {
                result.add(station);
            }
        }
        return result;
    }

    /** The communities with coordinates that lie in the area the map shows. */
    public static List<CommunityInfo> filterVisibleCommunities(BaiduMap baiduMap, List<CommunityInfo> communities) {
        LatLngBounds bounds = baiduMap.getMapStatus().bound;
        List<CommunityInfo> result = new ArrayList<>();
        for (CommunityInfo info : communities) {
            // Same rule as for the stations: no bounds gives an empty list, entries without both
            // coordinates are skipped, and the input order is kept.
            if (bounds != null && info.lat != null && info.lng != null && bounds.contains(info.getBDLatLng(info))) {
                result.add(info);
            }
        }
        return result;
    }
}
