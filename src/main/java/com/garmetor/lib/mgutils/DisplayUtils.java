/*
 * Turns dp into whole pixels by screen density, rounding half up.
 */
package com.garmetor.lib.mgutils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
