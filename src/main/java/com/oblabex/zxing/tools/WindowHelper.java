/*
 * Adds FLAG_KEEP_SCREEN_ON to the activity's window, which takes effect only while that window is
 * visible.
 */
package com.oblabex.zxing.tools;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen on while the scanner is showing.
 */
public class WindowHelper {

    public static void init(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
