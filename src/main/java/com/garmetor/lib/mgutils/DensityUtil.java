/*
 * Static helpers that convert dp and sp to pixels and read the screen size from the display
 * metrics, plus a short toast.
 */
package com.garmetor.lib.mgutils;

import android.content.Context;

public class DensityUtil {

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results: 10 dp at density 2.625 is 26.25,
        // plus 0.5 gives 26.75, which casts to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Delegates to dp2px, so both always give the same result.
     */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** sp to whole pixels, rounded. */
    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the same sp can give more pixels than
        // the same dp.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void showToast(Context context, CharSequence msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
