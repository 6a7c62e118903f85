// Stand-in for com.baidu.mapapi.map.PolylineOptions (Baidu Map SDK, not served): what a polyline is made from.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    int width = 5;
    boolean dottedLine;

    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) throw new IllegalArgumentException("points count can not less than 2");
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        if (width > 0) this.width = width;
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        dottedLine = dotted;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    @Override
    Overlay make() {
        // dottedLine is stored but not passed to the Polyline, so unlike the SDK the line made
        // here is never drawn dashed.
        Polyline p = new Polyline();
        p.from(this);
        p.points = new ArrayList<>(points);
        p.color = color;
        p.width = width;
        return p;
    }
}
