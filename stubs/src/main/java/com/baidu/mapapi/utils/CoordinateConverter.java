// Stand-in for com.baidu.mapapi.utils.CoordinateConverter (Baidu Map SDK, not served): converts GPS (WGS-84) or GCJ-02 positions to BD-09.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import standin.maps.Places;

public class CoordinateConverter {
    public enum CoordType {GPS, COMMON}

    private CoordType from = CoordType.COMMON;
    private LatLng point;

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        if (point == null) return null;
        double[] p = {point.latitude, point.longitude};
        if (from == CoordType.GPS) p = Places.wgsToGcj(p[0], p[1]);
        p = Places.gcjToBd(p[0], p[1]);
        return new LatLng(p[0], p[1]);
    }
}
