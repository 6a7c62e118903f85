// Stand-in helper for the Baidu Map SDK (not served): moves the stand-in's GCJ-02 places into the SDK's coordinate type and back.
package standin.maps;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

public final class BaiduCoords {
    private BaiduCoords() {
    }

    /**
     * Every SDK coordinate type but GCJ02 counts as BD-09 here.
     */
    private static boolean bd() {
        return SDKInitializer.getCoordType() != CoordType.GCJ02;
    }

    public static LatLng of(Places.Place p) {
        return of(p.lat, p.lng);
    }

    /** A GCJ-02 point as the SDK gives it. */
    public static LatLng of(double lat, double lng) {
        if (!bd()) return new LatLng(lat, lng);
        double[] r = Places.gcjToBd(lat, lng);
        return new LatLng(r[0], r[1]);
    }

    /** A point the SDK took, as GCJ-02 {lat, lng}. */
    public static double[] gcj(LatLng p) {
        return bd() ? Places.bdToGcj(p.latitude, p.longitude) : new double[]{p.latitude, p.longitude};
    }
}
