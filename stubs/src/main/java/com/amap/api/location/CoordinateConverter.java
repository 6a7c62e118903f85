// Stand-in for com.amap.api.location.CoordinateConverter (AMap location SDK): converts other coordinate systems to GCJ-02.
package com.amap.api.location;

import android.content.Context;

import standin.maps.Places;

public class CoordinateConverter {
    public enum CoordType {BAIDU, MAPBAR, MAPABC, SOSOMAP, ALIYUN, GOOGLE, GPS}

    private CoordType from = CoordType.GPS;
    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(DPoint point) throws Exception {
        if (point == null) throw new IllegalArgumentException("point is null");
        this.point = point;
        return this;
    }

    public DPoint convert() throws Exception {
        double[] r;
        switch (from) {
            case BAIDU:
                r = Places.bdToGcj(point.getLatitude(), point.getLongitude());
                break;
            case GPS:
                r = Places.wgsToGcj(point.getLatitude(), point.getLongitude());
                break;
            // Every other system comes back unchanged here, while the SDK also converts MAPBAR
            // coordinates.
            default:
                r = new double[]{point.getLatitude(), point.getLongitude()};
        }
        return new DPoint(r[0], r[1]);
    }

    public static float calculateLineDistance(DPoint a, DPoint b) {
        return (float) Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }
}
