package com.garmetor.android.security;

import android.content.Context;

/**
 *
 * 签名库
 */
public class MGAPISecurity {
    // The native library mgapisecurity-lib cannot be had for this build; its stand-in
    // MGAPISecurityLib (stubs) does the work.

    public static boolean init(Context context) {
        return MGAPISecurityLib.init(context);
    }

    public static String sign(String param) {
        return MGAPISecurityLib.sign(param);
    }
}
