// Stand-in for com.baidu.mapapi.map.Projection (Baidu Map SDK, not served): converts between the map view's pixels and positions.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import standin.maps.MapProjection;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng p) {
        MapStatus s = map.status;
        double[] xy = MapProjection.toScreen(p.latitude, p.longitude, s.target.latitude, s.target.longitude, s.zoom,
                map.centreX(), map.centreY());
        return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus s = map.status;
        double[] ll = MapProjection.fromScreen(point.x, point.y, s.target.latitude, s.target.longitude, s.zoom,
                map.centreX(), map.centreY());
        return new LatLng(ll[0], ll[1]);
    }

    /** Metres shown by the given number of pixels at the current zoom and latitude. */
    public float metersToEquatorPixels(float meters) {
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(map.status.target.latitude)) / Math.pow(2, map.status.zoom);
        return (float) (meters / metresPerPixel);
    }
}
