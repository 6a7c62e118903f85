// Stand-in for com.baidu.mapapi.map.Polyline (Baidu Map SDK, not served): a polyline the map holds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int color;
    int width;

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        // Any list is kept here, even one of fewer than two points, unlike the Baidu SDK, which
        // throws IllegalArgumentException for fewer than two.
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
