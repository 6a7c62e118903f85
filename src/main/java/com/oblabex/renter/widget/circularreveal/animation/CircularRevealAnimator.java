/*
 * Static pass-throughs to ViewAnimationUtils.createCircularReveal; the returned Animator is not
 * started, and createAnimator makes the same call under another name.
 */
package com.oblabex.renter.widget.circularreveal.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Animators that show or hide a view in a circle growing or shrinking around (centerX, centerY),
 * in the view's own coordinates.
 */
public class CircularRevealAnimator {

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }

    public static Animator createAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
