// Stand-in for com.baidu.mapapi.utils.DistanceUtil (Baidu Map SDK, not served): straight-line distance between positions.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import standin.maps.Places;

public class DistanceUtil {
    /** Metres between the points, or -1 when one is missing. */
    public static double getDistance(LatLng a, LatLng b) {
        if (a == null || b == null) return -1;
        return Places.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
