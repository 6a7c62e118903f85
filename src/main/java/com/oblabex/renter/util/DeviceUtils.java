package com.oblabex.renter.util;

import android.content.Context;

/**
 * Device facts the oldest search screens read.
 */
public class DeviceUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return CommonUtils.getScreenWidth(context);
    }
}
