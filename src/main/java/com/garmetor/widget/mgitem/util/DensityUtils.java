/*
 * Converts dp to whole pixels by multiplying by the display density and adding 0.5 before
 * truncating, so 10dp at density 1.5 gives 15.
 */
package com.garmetor.widget.mgitem.util;

import android.content.Context;

/**
 * description : dp与px转换
 */
public class DensityUtils {
    public static int dip2px(Context context, float dpValue) {
        if (dpValue == 0f) {
            return 0;
        } else {
            float deviceDensity = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * deviceDensity + 0.5f);
        }
    }
}
