/*
 * Draws an AMap driving route on the RouteOverlay base. The constructor stores the path and
 * through points and converts the start and end to LatLng. draw then adds one polyline per step,
 * each starting at the previous step's last point so the line has no gaps. It also adds a node
 * marker at each step's first point, a closing segment to the end, a marker per through point, and
 * finally the start and end markers. addToMap is the same as draw.
 */
package com.oblabex.renter.maps.maputil.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.oblabex.renter.maps.maputil.map.api.MGMap;

import java.util.List;

/**
 * 驾车路线：起点、各路段的折线与节点、途经点、终点
 */
public class DrivePathDrawer extends RouteOverlay {

    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;
    private boolean useTexture = true;
    private boolean showTraffic = true;

    public DrivePathDrawer(Context context, MGMap<AMap> map, DrivePath path, LatLonPoint start, LatLonPoint end,
                           List<LatLonPoint> throughPoints) {
        super(context);
        // map is the base class's field and takes the AMap that the MGMap wrapper holds.
        this.map = map.getMap();
        this.drivePath = path;
        this.throughPoints = throughPoints;
        startPoint = WalkRouteOverlay.toLatLng(start);
        endPoint = WalkRouteOverlay.toLatLng(end);
    }

    public void setNodeIconVisible(boolean nodeIconVisible) {
        this.nodeIconVisible = nodeIconVisible;
    }

    /** Each road in its own shade when true, else one route colour. */
    public void setColorfulLine(boolean colorfulLine) {
        this.colorfulLine = colorfulLine;
    }

    public void setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
    }

    /** Live traffic has no source here; the line keeps the route colours. */
    public void setShowTraffic(boolean showTraffic) {
        this.showTraffic = showTraffic;
    }

    public void addToMap() {
        draw();
    }

    public void draw() {
        List<DriveStep> steps = drivePath.getSteps();
        LatLng last = startPoint;
        // Steps alternate in colour by index when colorfulLine is set: steps 0, 2, … use the route
        // colour and steps 1, 3, … the translucent blue.
        for (int i = 0; i < steps.size(); i++) {
            DriveStep step = steps.get(i);
            PolylineOptions options = new PolylineOptions().width(getLineWidth())
                    .color(colorfulLine && i % 2 == 1 ? getTranslucentBlue() : getRouteColor());
            // Each line starts at the end of the previous step, or at startPoint for step 0, so
            // that gaps between steps are bridged.
            options.add(last);
            options.addAll(WalkRouteOverlay.toLatLngList(step.getPolyline()));
            addPolyline(options);
            // A step with no points draws only the single carried-over point. It adds no node
            // marker and leaves last unchanged, so the next step joins from the same place.
            if (!step.getPolyline().isEmpty()) {
                LatLng first = WalkRouteOverlay.toLatLng(step.getPolyline().get(0));
                // The marker is added even when nodeIconVisible is false; it is only hidden. Its
                // title holds the direction and the road, and its snippet holds the instruction.
                addMarker(new MarkerOptions().position(first).title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                        .snippet(step.getInstruction()).visible(nodeIconVisible).anchor(0.5f, 0.5f).icon(getNodeIcon()));
                last = WalkRouteOverlay.toLatLng(step.getPolyline().get(step.getPolyline().size() - 1));
            }
        }
        // The closing segment always uses the route colour and runs from the last drawn point to
        // endPoint.
        addPolyline(new PolylineOptions().width(getLineWidth()).color(getRouteColor()).add(last, endPoint));
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                // Through points get the default icon. A null list simply draws none.
                addMarker(new MarkerOptions().position(WalkRouteOverlay.toLatLng(point)).title("途经点").icon(getDefaultIcon()));
            }
        }
        addStartEndMarkers();
    }
}
