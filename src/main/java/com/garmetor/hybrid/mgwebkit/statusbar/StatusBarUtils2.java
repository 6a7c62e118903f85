/*
 * Static status-bar helpers: one adjusts the window's system UI flags, the other reads the
 * platform's status bar height.
 */
package com.garmetor.hybrid.mgwebkit.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtils2 {

    /**
     * darkIcons: dark status bar icons (for a light page); transparent: the page draws behind a transparent
     * status bar.
     */
    public static void setStatusBarMode(Activity activity, boolean darkIcons, boolean transparent) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so bits set elsewhere survive. Only the bits below are
        // added or cleared.
        int flags = decorView.getSystemUiVisibility();
        if (transparent) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            // LAYOUT_FULLSCREEN lets the content extend under the bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so on older versions darkIcons
        // changes nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, so the height then falls back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
