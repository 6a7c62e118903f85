/*
 * Turns the platform circular-reveal Animator from CircularRevealAnimator into a
 * CircleRevealAnimator; nothing runs until the caller calls start.
 */
package com.oblabex.renter.widget.circlereveal.animation;

import android.view.View;

import com.oblabex.renter.widget.circularreveal.animation.CircularRevealAnimator;

/**
 * Makes the circular reveal of a view around (centerX, centerY), from one radius to the other.
 */
public class RevealAnimatorFactory {

    public static CircleRevealAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new CircleRevealAnimator(CircularRevealAnimator.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
    }

    /** The older room list's form, with whole-pixel radii. */
    public static CircleRevealAnimator create(View view, int centerX, int centerY, int startRadius, int endRadius) {
        // The int radii widen to float, so this gives the same animator as createCircularReveal.
        return createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
