/*
 * Animates scale and alpha with view property animations; show and scaleOut undo each other.
 */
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
        // Runs for 300 ms with an overshoot, so the view briefly grows past full size before
        // settling.
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
    }

    /** The older room list's name for show: the view grows to its full size. */
    public static void scaleIn(View view) {
        show(view);
    }

    /** Shrinks the view to nothing and then hides it. */
    public static void scaleOut(final View view) {
        view.animate().scaleX(0f).scaleY(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the view's layout space; alpha is left as is, and show later
                // restores it to 1.
                view.setVisibility(View.INVISIBLE);
            }
        }).start();
    }
}
