/*
 * Turns dp into whole pixels by screen density, rounding half up.
 */
package com.garmetor.partner.utils;

import android.content.Context;

public class DisplayUtil {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
