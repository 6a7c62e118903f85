// Stand-in for com.baidu.mapapi.map.MapStatus (Baidu Map SDK, not served): where the map looks and what it shows.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;
    public final Point targetScreen;
    /** The area the view shows; set by the map that reports this status. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float rotate, float overlook, Point targetScreen, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        this.targetScreen = targetScreen;
        this.bound = bound;
    }

    MapStatus withBound(LatLngBounds b) {
        return new MapStatus(target, zoom, rotate, overlook, targetScreen, b);
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN, rotate, overlook;
        private Point targetScreen;

        public Builder() {
        }

        public Builder(MapStatus s) {
            target = s.target;
            zoom = s.zoom;
            rotate = s.rotate;
            overlook = s.overlook;
            targetScreen = s.targetScreen;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder targetScreen(Point p) {
            targetScreen = p;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook, targetScreen, null);
        }
    }
}
