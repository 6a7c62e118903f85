/*
 * Two static conversions, each taking latitude and then longitude as arguments and returning a new
 * two-element array.
 */
package com.oblabex.renter.common.utils;

/**
 * Conversion between the GCJ-02 (AMap) and BD-09 (Baidu) coordinate systems. Results are
 * {latitude, longitude}.
 */
public class GPSLocUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static double[] gcj02_To_Bd09(double lat, double lng) {
        // Works in polar form with longitude as x and latitude as y: the radius and the angle each
        // get a small perturbation, then fixed offsets are added to the result.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    public static double[] bd09_To_Gcj02(double lat, double lng) {
        // Reverses those steps: it removes the offsets first, then subtracts the perturbations
        // from the radius and the angle.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
