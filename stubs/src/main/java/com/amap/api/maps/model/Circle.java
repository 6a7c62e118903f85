// Stand-in for com.amap.api.maps.model.Circle (AMap 3D map SDK, not served): a circle the map holds.
package com.amap.api.maps.model;

import standin.maps.Places;

public final class Circle {
    public interface Owner {
        void onRemove(Circle circle);
    }

    private final Owner owner;
    private final CircleOptions options;
    private boolean removed;

    public Circle(Owner owner, CircleOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public void setCenter(LatLng center) {
        options.center = center;
    }

    public double getRadius() {
        return options.radius;
    }

    public void setRadius(double radius) {
        options.radius = radius;
    }

    public boolean contains(LatLng p) {
        return p != null && options.center != null
                && Places.distance(p.latitude, p.longitude, options.center.latitude, options.center.longitude) <= options.radius;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (owner != null) owner.onRemove(this);
    }
}
