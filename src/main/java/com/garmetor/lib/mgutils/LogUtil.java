/*
 * Writes a message to the platform log at debug level.
 */
package com.garmetor.lib.mgutils;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
