// Stand-in for com.baidu.mapapi.navi.BaiduMapNavigation (Baidu Map SDK, not served): hands navigation to the map app.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    /**
     * Empty here; the SDK releases navigation resources.
     */
    public static void finish(Context context) {
    }
}
