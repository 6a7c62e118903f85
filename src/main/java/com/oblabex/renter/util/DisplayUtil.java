package com.oblabex.renter.util;

import android.content.Context;

/**
 * Screen size and dp to px.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp2px(context, dp) + 0.5f);
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** A price as the room lists show it (see NumberUtils.formatPrice). */
    public static String formatPrice(Object price) {
        return NumberUtils.formatPrice(price);
    }
}
