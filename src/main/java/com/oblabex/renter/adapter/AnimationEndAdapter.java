/*
 * Implements all three Animation.AnimationListener callbacks as empty methods. Subclasses override
 * only what they need, such as the start in PanelShowAnimationListener or the end in the slide
 * listeners.
 */
package com.oblabex.renter.adapter;

import android.view.animation.Animation;

/**
 * An animation listener whose callbacks do nothing, so a caller overrides only the end of the
 * animation.
 */
public class AnimationEndAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
