// Stand-in for com.baidu.mapapi.map.Circle (Baidu Map SDK, not served): a circle the map holds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Circle overlay that only holds its centre, radius, fill and stroke.
 */
public final class Circle extends Overlay {
    LatLng center;
    int radius;
    int fillColor;
    Stroke stroke;

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }
}
