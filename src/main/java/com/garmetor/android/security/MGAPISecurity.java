package com.garmetor.android.security;

import android.content.Context;

/**
 *
 * 签名库
 */
public class MGAPISecurity {
    static {
        // Runs once when the class initialises. Both native methods below depend on this library
        // being loaded.
        System.loadLibrary("mgapisecurity-lib");
    }

    public native static boolean init(Context context);

    public native static String sign(String param);
}
