/*
 * Small static wrappers over AMap: they turn a search point into a map coordinate, frame bounds
 * with the camera and convert Baidu coordinates.
 */
package com.oblabex.renter.util.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;

/**
 * AMap helpers of the commute comparison.
 */
public class MapUtils {

    /**
     * Margin in pixels kept between the bounds and the map's edges when framing.
     */
    private static final int BOUNDS_PADDING = 150;

    public static LatLng toLatLng(LatLonPoint point) {
        // Copies latitude and longitude into AMap's point type.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static void zoomToBounds(AMap aMap, LatLngBounds bounds) {
        // Moves the camera with an animation rather than a jump.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING));
    }

    /** A Baidu coordinate (the place search answers in Baidu's) as AMap's. */
    public static LatLng convertCoordinate(Context context, LatLng baidu) {
        return new CoordinateConverter(context).from(CoordinateConverter.CoordType.BAIDU).coord(baidu).convert();
    }
}
