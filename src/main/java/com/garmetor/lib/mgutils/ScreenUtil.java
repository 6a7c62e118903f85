/*
 * Reads sizes in pixels: the display's width and height, the status bar height from the platform's
 * dimension resource, and the gap between the visible window frame's top and the content view's
 * top.
 */
package com.garmetor.lib.mgutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The system status bar height, 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Height of the window area above the activity's content view (the title or action bar). */
    public static int getTitleBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int contentTop = activity.getWindow().findViewById(android.R.id.content).getTop();
        // Clamped at zero, so a content view whose top lies above the frame top gives 0, not a
        // negative height.
        return Math.max(0, contentTop - frame.top);
    }
}
