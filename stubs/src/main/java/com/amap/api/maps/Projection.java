// Stand-in for com.amap.api.maps.Projection (AMap 3D map SDK, not served): converts between the map view's pixels and positions.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

import standin.maps.MapProjection;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * Only the camera's target and zoom are used, so tilt and bearing never shift the point in
     * this stub, unlike AMap, whose projection follows a rotated or tilted camera.
     */
    public Point toScreenLocation(LatLng p) {
        double[] xy = MapProjection.toScreen(p.latitude, p.longitude, map.camera.target.latitude,
                map.camera.target.longitude, map.camera.zoom, map.centreX(), map.centreY());
        return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] ll = MapProjection.fromScreen(point.x, point.y, map.camera.target.latitude,
                map.camera.target.longitude, map.camera.zoom, map.centreX(), map.centreY());
        return new LatLng(ll[0], ll[1]);
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.width(), h = map.height();
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        LatLngBounds bounds = LatLngBounds.builder().include(nearLeft).include(nearRight).include(farLeft).include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
