/*
 * Wraps a platform Animator and passes interpolator, duration and start straight to it, while
 * listeners get parameterless start and end callbacks in place of the platform ones.
 */
package com.oblabex.renter.widget.circlereveal.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;

/**
 * A circular reveal (or hide) of a view, made by RevealAnimatorFactory, whose listeners hear of its
 * start and end.
 */
public class CircleRevealAnimator {

    /** Listener whose callbacks do nothing, so a caller overrides the ones it needs. */
    public static class AnimatorListenerAdapter {
        public void onAnimationStart() {
        }

        public void onAnimationEnd() {
        }
    }

    /** The older room list's listener: it overrides onAnimationEnd. */
    public static class AnimationEndListener extends AnimatorListenerAdapter {
    }

    private final Animator animator;

    /**
     * Package-private, so instances come only from RevealAnimatorFactory in this package.
     */
    CircleRevealAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    /**
     * Each call registers a new platform adapter, so adding one listener twice makes it hear every
     * event twice; a cancelled animator still reaches onAnimationEnd.
     */
    public void addListener(final AnimatorListenerAdapter listener) {
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
    }

    public void start() {
        animator.start();
    }
}
