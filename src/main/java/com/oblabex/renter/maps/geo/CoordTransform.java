/*
 * Converts coordinates from Baidu's BD-09 system toward GCJ-02 in two independent ways. One uses
 * the map SDK's CoordinateConverter, which is built from an application Context that setContext
 * must store first. The other applies a closed-form formula and returns an OffsetPoint holding
 * latitude and longitude.
 */
package com.oblabex.renter.maps.geo;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

/**
 * 百度坐标转换高德坐标
 */
public class CoordTransform {

    public static double PI = 3.14159265358979323846;

    /**
     * Shared by every convertFromBaidu call and null until setContext runs.
     */
    private static Context appContext;

    /**
     * 从百度坐标系(BD-09)到火星坐标系(GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     *
     * @param bdLatLng 百度坐标
     * @return 转换后的坐标
     */
    public static LatLng convertFromBaidu(LatLng bdLatLng) {
        // Any exception from building or running the converter is printed and turned into a null
        // result, so callers must handle a null LatLng.
        try {
            CoordinateConverter converter = new CoordinateConverter(appContext);
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(bdLatLng);
            return converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static OffsetPoint baiduToGcjOffset(double bdLat, double bdLon) {
        // Longitude is x and latitude is y; the point is put in polar form, its radius and angle
        // are nudged by small sine and cosine terms, and it is turned back into x and y with
        // 0.0065 added to longitude and 0.006 to latitude.
        double x = bdLon, y = bdLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI * 3000.0 / 180.0);
        double ggLng = z * Math.cos(theta) + 0.0065;
        double ggLat = z * Math.sin(theta) + 0.006;
        return new OffsetPoint(ggLat, ggLng);
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public static class OffsetPoint {
        private double lat;
        private double lng;

        public OffsetPoint(double lat, double lng) {
            setLat(lat);
            setLng(lng);
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        @Override
        public String toString() {
            return lat + "|" + lng;
        }
    }
}
