/*
 * Chainable settings for a circle drawn through MGMap.addCircle: center, radius, stroke and fill.
 * Each setter returns this, so calls can be chained.
 */
package com.oblabex.renter.maps.maputil.map.model;

import com.oblabex.renter.common.model.MGLatLng;

public class MGCircleOptions {
    private  MGLatLng center;
    private  double radius = 0;     // 半径
    private  float strokeWidth = 10; // 边框宽
    /**
     * Colors are ARGB ints. The stroke defaults to opaque black, and the fill defaults to 0, which
     * has zero alpha and so is fully transparent.
     */
    private  int strokeColor = 0xff000000;    // 边框颜色
    private  int fillColor = 0x0000000;   // 填充颜色

    private  float zIndex = 0;
    private  boolean visible = true;

    /**
     * Center stays null until this is called.
     */
    public MGCircleOptions setCenter(MGLatLng center) {
        this.center = center;
        return this;
    }

    public MGCircleOptions setFillColor(int argb) {
        this.fillColor = argb;
        return this;
    }

    /**
     * No range check is made, and the default radius is 0.
     */
    public MGCircleOptions setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    public MGCircleOptions setStrokeColor(int argb) {
        this.strokeColor = argb;
        return this;
    }

    public MGCircleOptions setStrokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MGLatLng getCenter() {
        return center;
    }

    public int getFillColor() {
        return fillColor;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
