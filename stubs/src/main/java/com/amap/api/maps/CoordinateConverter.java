// Stand-in for com.amap.api.maps.CoordinateConverter (AMap 3D map SDK, not served): converts other coordinate systems to GCJ-02.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

import standin.maps.Places;

public class CoordinateConverter {
    public enum CoordType {BAIDU, MAPBAR, MAPABC, SOSOMAP, ALIYUN, GOOGLE, GPS}

    private CoordType from = CoordType.GPS;
    private LatLng point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        if (point == null) return null;
        double[] r;
        switch (from) {
            case BAIDU:
                r = Places.bdToGcj(point.latitude, point.longitude);
                break;
            case GPS:
                r = Places.wgsToGcj(point.latitude, point.longitude);
                break;
            // In this stub MAPBAR lands here with the others and comes back unchanged, whereas
            // AMap converts MAPBAR coordinates to GCJ-02 as well.
            default:
                r = new double[]{point.latitude, point.longitude};
        }
        return new LatLng(r[0], r[1]);
    }
}
