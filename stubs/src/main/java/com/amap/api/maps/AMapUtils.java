// Stand-in for com.amap.api.maps.AMapUtils (AMap 3D map SDK, not served): distance between positions.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

import standin.maps.Places;

public class AMapUtils {
    /** Straight-line distance in metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) return 0f;
        return (float) Places.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
