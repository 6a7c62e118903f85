// Stand-in for com.baidu.mapapi.SDKInitializer (Baidu Map SDK, not served): records that the SDK was started and its coordinate type.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Keeps static SDK state: the application context that initialize sets and isInitialized checks,
 * the coordinate type (BD09LL unless set), and the privacy flag.
 */
public class SDKInitializer {
    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "permission check error";
    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR = "network error";

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;
    private static boolean agreePrivacy = true;

    public static void initialize(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static Context getContext() {
        return context;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static void setAgreePrivacy(Context c, boolean agree) {
        agreePrivacy = agree;
    }
}
