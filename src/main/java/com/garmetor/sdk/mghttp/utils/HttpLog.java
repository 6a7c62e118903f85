package com.garmetor.sdk.mghttp.utils;

import android.util.Log;

/**
 * Request log, written only while MGSimpleHttp.debug is on.
 */
public class HttpLog {
    public static String tag = "MGSimpleHttp";
    public static boolean enabled = false;

    public static void i(String msg) {
        if (enabled && msg != null) {
            Log.i(tag, msg);
        }
    }
}
