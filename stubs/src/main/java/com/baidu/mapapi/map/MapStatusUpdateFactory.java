// Stand-in for com.baidu.mapapi.map.MapStatusUpdateFactory (Baidu Map SDK, not served): makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import standin.maps.MapProjection;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    /** Fields the new status leaves unset (no target, no zoom) keep their current value. */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate((s, w, h) -> new MapStatus(status.target != null ? status.target : s.target,
                Float.isNaN(status.zoom) ? s.zoom : status.zoom, status.rotate, status.overlook,
                status.targetScreen != null ? status.targetScreen : s.targetScreen, null));
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate((s, w, h) -> new MapStatus(target, s.zoom, s.rotate, s.overlook, s.targetScreen, null));
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate((s, w, h) -> new MapStatus(target, zoom, s.rotate, s.overlook, s.targetScreen, null));
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate((s, w, h) -> new MapStatus(s.target, zoom, s.rotate, s.overlook, s.targetScreen, null));
    }

    public static MapStatusUpdate zoomBy(float by) {
        return new MapStatusUpdate((s, w, h) -> new MapStatus(s.target, s.zoom + by, s.rotate, s.overlook, s.targetScreen, null));
    }

    public static MapStatusUpdate zoomIn() {
        return zoomBy(1);
    }

    public static MapStatusUpdate zoomOut() {
        return zoomBy(-1);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate((s, w, h) -> new MapStatus(bounds.getCenter(),
                MapProjection.zoomToFit(bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude, w, h, 0), s.rotate, s.overlook, s.targetScreen, null));
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return new MapStatusUpdate((s, w, h) -> new MapStatus(bounds.getCenter(),
                MapProjection.zoomToFit(bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude, width, height, 0), s.rotate, s.overlook, s.targetScreen, null));
    }
}
