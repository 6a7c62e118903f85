// Stand-in helper for the Baidu and AMap map SDKs (not served): Web-Mercator maths between a map view's pixels and degrees.
package standin.maps;

/** Pixel maths for a view of width x height showing (lat,lng) at zoom z, with the centre at (cx,cy). */
public final class MapProjection {
    private MapProjection() {
    }

    private static double worldSize(double zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double mercX(double lng, double zoom) {
        return (lng + 180.0) / 360.0 * worldSize(zoom);
    }

    private static double mercY(double lat, double zoom) {
        // Latitude is clamped to ±85 so the log stays finite near the poles.
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
    }

    /** Screen point {x, y} of a position. */
    public static double[] toScreen(double lat, double lng, double centreLat, double centreLng, double zoom, double cx, double cy) {
        return new double[]{cx + mercX(lng, zoom) - mercX(centreLng, zoom), cy + mercY(lat, zoom) - mercY(centreLat, zoom)};
    }

    /** Position {lat, lng} at a screen point. */
    public static double[] fromScreen(double x, double y, double centreLat, double centreLng, double zoom, double cx, double cy) {
        double size = worldSize(zoom);
        double mx = mercX(centreLng, zoom) + (x - cx);
        double my = mercY(centreLat, zoom) + (y - cy);
        double lng = mx / size * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * my / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new double[]{lat, lng};
    }

    /** Zoom that fits the span into width x height pixels (less padding), capped to [3, 20]. */
    public static float zoomToFit(double south, double west, double north, double east, int width, int height, int padding) {
        // Sizes of zero or less become 1080 x 1920; zoom steps down from 20 by 0.5 until the span
        // fits.
        int w = Math.max(1, (width <= 0 ? 1080 : width) - 2 * padding);
        int h = Math.max(1, (height <= 0 ? 1920 : height) - 2 * padding);
        for (float z = 20f; z > 3f; z -= 0.5f) {
            double dx = Math.abs(mercX(east, z) - mercX(west, z));
            double dy = Math.abs(mercY(south, z) - mercY(north, z));
            if (dx <= w && dy <= h) return z;
        }
        return 3f;
    }
}
