/*
 * Draws a subway line from the Baidu bus line search on the room search map. On success, the
 * result becomes busLineResult with busStationIndex reset to -1. The old routeLine is removed, and
 * the waypoints of all steps become one polyline coloured by the line's name. The map then moves
 * to the first station. A failed search only shows a toast and keeps the earlier line and result.
 */
package com.oblabex.renter.activity;

import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.core.SearchResult;
import com.oblabex.renter.map.MapHelper;
import com.oblabex.renter.util.AppConfig2;

import java.util.ArrayList;
import java.util.List;

/**
 * A subway line found: its route replaces the line drawn before, the map moves to its first
 * station, and the line is kept for the station steps (nodeClick; no station chosen yet).
 */
class BusLineResultListener implements com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener {

    private final RoomSearchActivity activity;

    BusLineResultListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetBusLineResult(BusLineResult result) {
        // A null result and any error code other than NO_ERROR are handled the same way.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.showToast("未找到该线路");
            return;
        }
        activity.busLineResult = result;
        activity.busStationIndex = -1;
        // Removed before drawing, so at most one route polyline is on the map. routeLine stays
        // null if the new line cannot be drawn.
        if (activity.routeLine != null) {
            activity.routeLine.remove();
            activity.routeLine = null;
        }
        List<LatLng> points = new ArrayList<>();
        // Null step lists and null waypoint lists are skipped, and the remaining points are joined
        // in step order.
        if (result.getSteps() != null) {
            for (BusLineResult.BusStep step : result.getSteps()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // Fewer than two points add no overlay.
        if (points.size() >= 2) {
            activity.routeLine = (Polyline) activity.baiduMap.addOverlay(new PolylineOptions().points(points)
                    .color(MapHelper.getSubwayColor(result.getBusLineName())).width(8));
        }
        if (result.getStations() != null && !result.getStations().isEmpty()) {
            // Uses the last zoomLevels entry, the same zoom the location and map-status listeners
            // use.
            AppConfig2.moveMap(activity.baiduMap, AppConfig2.zoomLevels[AppConfig2.zoomLevels.length - 1],
                    result.getStations().get(0).getLocation());
        }
    }
}
