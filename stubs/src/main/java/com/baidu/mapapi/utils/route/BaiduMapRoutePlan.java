// Stand-in for com.baidu.mapapi.utils.route.BaiduMapRoutePlan (Baidu Map SDK, not served): opens a transit route in the map app, or on the web when allowed.
package com.baidu.mapapi.utils.route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {
    private static boolean supportWebRoute = true;

    public static void setSupportWebRoute(boolean support) {
        supportWebRoute = support;
    }

    /** Sends a view intent with the route; false when neither a start nor an end is given, or nothing can open it. */
    public static boolean openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        if (option == null || context == null) return false;
        if ((option.startPoint == null && option.startName == null) || (option.endPoint == null && option.endName == null)) {
            throw new IllegalArgumentException("start or end point is missing");
        }
        String origin = option.startPoint != null ? option.startPoint.latitude + "," + option.startPoint.longitude : option.startName;
        String dest = option.endPoint != null ? option.endPoint.latitude + "," + option.endPoint.longitude : option.endName;
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin=" + Uri.encode(origin)
                + "&destination=" + Uri.encode(dest) + "&mode=transit"));
        app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(app);
            return true;
        } catch (ActivityNotFoundException e) {
            if (!supportWebRoute) return false;
        }
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.map.baidu.com/direction?origin=" + Uri.encode(origin)
                + "&destination=" + Uri.encode(dest) + "&mode=transit&output=html"));
        web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(web);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void finish(Context context) {
    }
}
