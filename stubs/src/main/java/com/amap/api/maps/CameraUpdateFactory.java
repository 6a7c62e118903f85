// Stand-in for com.amap.api.maps.CameraUpdateFactory (AMap 3D map SDK, not served): makes camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import standin.maps.MapProjection;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((p, w, h) -> new CameraPosition(p.target, zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((p, w, h) -> new CameraPosition(p.target, p.zoom + 1, p.tilt, p.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((p, w, h) -> new CameraPosition(p.target, p.zoom - 1, p.tilt, p.bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((p, w, h) -> new CameraPosition(target, p.zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return newLatLng(target);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((p, w, h) -> new CameraPosition(target, zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((p, w, h) -> position);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((p, w, h) -> new CameraPosition(bounds.getCenter(),
                MapProjection.zoomToFit(bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude, w, h, padding), p.tilt, p.bearing));
    }
}
