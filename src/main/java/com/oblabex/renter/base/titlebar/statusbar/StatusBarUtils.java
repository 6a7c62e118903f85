/*
 * Sets or clears View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the window's decor view and leaves every
 * other system UI flag as it was. Below API 23, where the flag does not exist, both methods do
 * nothing.
 */
package com.oblabex.renter.base.titlebar.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Switches the status bar icons between dark (for light backgrounds) and light (for dark or image backgrounds).
 */
public class StatusBarUtils {

    public static void setDarkMode(Window window) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = window.getDecorView();
            // OR adds only the light-status-bar bit, keeping the flags already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setLightMode(Window window) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = window.getDecorView();
            // AND with the complement removes only the light-status-bar bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
