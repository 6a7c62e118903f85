/*
 * Draws a walking route from an AMap WalkPath in the same way as the riding overlay. The
 * constructor unwraps the map and converts the endpoints. draw() builds a single polyline from the
 * start through each step's points to the end, and marks each step's first point. It then adds the
 * start and end markers and the line. The line color comes from getWalkColor, and step icons come
 * from the overridable getNodeIcon.
 */
package com.oblabex.renter.maps.maputil.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.oblabex.renter.maps.maputil.map.api.MGMap;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteOverlay extends RouteOverlay {

    private WalkPath walkPath;

    /**
     * Replaced by initPolyline on each draw, so repeated draws never reuse old vertices.
     */
    private PolylineOptions polylineOptions;
    /**
     * Taken once from getNodeIcon, so a subclass override decides the step icon.
     */
    private BitmapDescriptor nodeIcon = null;

    public WalkRouteOverlay(Context context, MGMap<AMap> map, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context);
        // The base class adds markers and lines to this unwrapped AMap.
        this.map = map.getMap();
        walkPath = path;
        startPoint = WalkRouteOverlay.toLatLng(start);
        endPoint = WalkRouteOverlay.toLatLng(end);
    }

    private void addStepPolyline(WalkStep step) {

        polylineOptions.addAll(WalkRouteOverlay.toLatLngList(step.getPolyline()));
    }

    private void addStepMarker(WalkStep step, LatLng position) {

        // Uses the current visible flag, so steps drawn after setVisible2(false) start hidden. The
        // icon is centered on the step's first point.
        addMarker(new MarkerOptions().position(position)
            .title("方向:" + step.getAction() + "\n道路:" + step.getRoad()).snippet(step.getInstruction()).visible(visible)
            .anchor(0.5f, 0.5f).icon(nodeIcon));
    }

    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latlonpoints) {

        ArrayList<LatLng> latlngpoints = new ArrayList<>();
        for (LatLonPoint latlonpoint : latlonpoints) {
            latlngpoints.add(WalkRouteOverlay.toLatLng(latlonpoint));
        }
        return latlngpoints;
    }

    public static LatLng toLatLng(LatLonPoint latlonpoint) {

        return new LatLng(latlonpoint.getLatitude(), latlonpoint.getLongitude());
    }

    private void initPolyline() {
        if (nodeIcon == null) {
            nodeIcon = getNodeIcon();
        }
        polylineOptions = null;
        polylineOptions = new PolylineOptions();
        // Walk color and the base line width are applied before any vertices are added.
        polylineOptions.color(getWalkColor()).width(getLineWidth());
    }

    private void drawPolyline() {

        addPolyline(polylineOptions);
    }

    public void draw() {

        initPolyline();
        try {
            List<WalkStep> walkPaths = walkPath.getSteps();
            // The origin is placed ahead of the step geometry so the line starts exactly at
            // startPoint.
            polylineOptions.add(startPoint);
            for (int i = 0; i < walkPaths.size(); i++) {
                WalkStep step = walkPaths.get(i);
                // The marker goes on the first vertex of this step's polyline, where the step's
                // instruction begins.
                LatLng target = WalkRouteOverlay.toLatLng(step.getPolyline().get(0));
                addStepMarker(step, target);
                addStepPolyline(step);
            }
            // The destination is added after all steps so the line closes at endPoint.
            polylineOptions.add(endPoint);
            addStartEndMarkers();
            drawPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
