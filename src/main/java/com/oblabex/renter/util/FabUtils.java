/*
 * Animates a view's scale between 0 and 1 over 200 ms, switching its visibility around the
 * animation so that a hidden control takes no layout space.
 */
package com.oblabex.renter.util;

import android.view.View;

/**
 * Shows and hides a floating control with a short scale animation.
 */
public class FabUtils {

    private static final long DURATION = 200L;

    public static void show(final View view) {
        // Returns at once when the view is already fully shown, so repeated calls do not restart
        // the animation.
        if (view == null || (view.getVisibility() == View.VISIBLE && view.getScaleX() == 1f)) {
            return;
        }
        // Stops a hide that is still running, whose end action would otherwise set the view GONE
        // after it was shown again.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).setListener(null).start();
    }

    public static void hide(final View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(0f).scaleY(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }).start();
    }
}
