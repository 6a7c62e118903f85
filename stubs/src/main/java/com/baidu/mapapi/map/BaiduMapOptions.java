// Stand-in for com.baidu.mapapi.map.BaiduMapOptions (Baidu Map SDK, not served): options a map view starts with.
package com.baidu.mapapi.map;

import android.graphics.Point;

/**
 * Chainable options a map starts with. The BaiduMap constructor copies the status, map type,
 * gesture switches and compass flag from them.
 */
public class BaiduMapOptions {
    MapStatus mapStatus;
    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;
    boolean compassEnabled = true;
    boolean overlookingGesturesEnabled = true;
    boolean rotateGesturesEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean zoomGesturesEnabled = true;
    Point zoomControlsPosition, scaleControlPosition;
    int mapType = BaiduMap.MAP_TYPE_NORMAL;

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean v) {
        zoomControlsEnabled = v;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean v) {
        scaleControlEnabled = v;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean v) {
        compassEnabled = v;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean v) {
        overlookingGesturesEnabled = v;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean v) {
        rotateGesturesEnabled = v;
        return this;
    }

    public BaiduMapOptions scrollGesturesEnabled(boolean v) {
        scrollGesturesEnabled = v;
        return this;
    }

    public BaiduMapOptions zoomGesturesEnabled(boolean v) {
        zoomGesturesEnabled = v;
        return this;
    }

    public BaiduMapOptions mapType(int type) {
        mapType = type;
        return this;
    }

    public BaiduMapOptions zoomControlsPosition(Point p) {
        zoomControlsPosition = p;
        return this;
    }

    public BaiduMapOptions scaleControlPosition(Point p) {
        scaleControlPosition = p;
        return this;
    }
}
