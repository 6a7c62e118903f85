/*
 * Static helpers that read a view's position on the screen and the display size in pixels.
 */
package com.garmetor.widget.mgfilterdownview.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

public class ScreenUtils {

    /** The view's top-left corner on the screen, {x, y}. */
    public static int[] getLocation(View view) {
        // Each call returns a fresh array; the values are absolute screen coordinates, not
        // positions relative to the parent.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** Screen width and height in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
