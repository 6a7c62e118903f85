/*
 * Draws a riding route from an AMap RidePath. The constructor unwraps the map and converts the
 * start and end points to LatLng. draw() builds one polyline running from the start, through every
 * step's points in order, to the end. It places a node marker at each step's first point, adds the
 * start and end markers, and finally adds the polyline. Everything is added through the base
 * class, so removeFromMap can take it off again.
 */
package com.oblabex.renter.maps.maputil.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.maps.maputil.map.api.MGMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路线
 */
public class RideRouteOverlay extends RouteOverlay {

    private RidePath ridePath;
    /**
     * Rebuilt by initPolyline on every draw, so each call starts from an empty line.
     */
    private PolylineOptions polylineOptions;
    /**
     * Loaded once on first draw and reused for every step marker.
     */
    private BitmapDescriptor nodeIcon = null;

    public RideRouteOverlay(Context context, MGMap<AMap> map, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context);
        // Base-class add methods draw on this unwrapped AMap.
        this.map = map.getMap();
        ridePath = path;
        startPoint = RideRouteOverlay.toLatLng(start);
        endPoint = RideRouteOverlay.toLatLng(end);
    }

    private void addStepPolyline(RideStep step) {

        polylineOptions.addAll(RideRouteOverlay.toLatLngList(step.getPolyline()));
    }

    private void addStepMarker(RideStep step, LatLng position) {

        // The title joins the step's action and road on two lines, and the snippet carries the
        // instruction. visible copies the current overlay flag so new markers match setVisible2,
        // and the centered anchor puts the icon on the step's point.
        addMarker(new MarkerOptions().position(position)
            .title("方向:" + step.getAction() + "\n道路:" + step.getRoad()).snippet(step.getInstruction()).visible(visible)
            .anchor(0.5f, 0.5f).icon(nodeIcon));
    }

    /**
     * Keeps input order, which fixes the order in which polyline vertices are drawn.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latlonpoints) {

        ArrayList<LatLng> latlngpoints = new ArrayList<>();
        for (LatLonPoint latlonpoint : latlonpoints) {
            latlngpoints.add(RideRouteOverlay.toLatLng(latlonpoint));
        }
        return latlngpoints;
    }

    public static LatLng toLatLng(LatLonPoint latlonpoint) {

        return new LatLng(latlonpoint.getLatitude(), latlonpoint.getLongitude());
    }

    private void initPolyline() {
        if (nodeIcon == null) {
            nodeIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_node_get_off);
        }
        polylineOptions = null;
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getRouteColor()).width(getLineWidth());
    }

    private void drawPolyline() {

        addPolyline(polylineOptions);
    }

    public void draw() {

        initPolyline();
        try {
            List<RideStep> drivePaths = ridePath.getSteps();
            // The start point is added first so the line begins at the requested origin, ahead of
            // the step geometry.
            polylineOptions.add(startPoint);
            for (int i = 0; i < drivePaths.size(); i++) {
                RideStep step = drivePaths.get(i);
                // Each step's marker sits on the first point of that step's own polyline.
                LatLng target = RideRouteOverlay.toLatLng(step.getPolyline().get(0));
                addStepMarker(step, target);
                addStepPolyline(step);
            }
            // Appended after all step points so the line ends at endPoint.
            polylineOptions.add(endPoint);
            addStartEndMarkers();
            drawPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
