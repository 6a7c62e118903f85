/*
 * Turns dp into whole pixels by the screen density; dp2px gives exactly the same result under
 * another name.
 */
package com.garmetor.lib.mgutils;

import android.content.Context;

public class DisplayUtil {

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
