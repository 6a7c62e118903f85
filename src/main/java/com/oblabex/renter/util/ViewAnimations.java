package com.oblabex.renter.util;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Small view animations of the older screens.
 */
public class ViewAnimations {

    /** Grows the view from nothing to its full size and opacity. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
    }
}
