/*
 * Slides a row up into place while fading it in, serving as the default enter animation for
 * BaseRecyclerAdapter. Each call puts the view translationY pixels below its place at zero alpha,
 * then animates both back with a decelerating curve after a delay of startDelay times the
 * position, so rows stagger down the list; with the defaults, position 4 starts after 100 ms and
 * runs for 300 ms.
 */
package com.oblabex.renter.base.adapter.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class DefaultAnimationFactory implements BaseRecyclerAdapter.AnimationFactory {
    private long startDelay = 25;
    private long duration = 300;
    private float translationY = 160f;
    private boolean lockAnimHeader;

    public DefaultAnimationFactory() {
    }

    public DefaultAnimationFactory(long startDelay, long duration) {
        this.startDelay = startDelay;
        this.duration = duration;
        this.translationY = 160f;
    }

    public DefaultAnimationFactory lockHeaderAnimation() {
        this.lockAnimHeader = true;
        return this;
    }

    public DefaultAnimationFactory setTranslationY(float translationY) {
        this.translationY = translationY;
        return this;
    }

    @Override
    public void startAnimation(final View view, int position) {
        view.setTranslationY(translationY);
        view.setAlpha(0f);
        // With lockHeaderAnimation, position 0 starts already in place and opaque, so it shows no
        // visible movement.
        if (position == 0 && lockAnimHeader) {
            view.setTranslationY(0f);
            view.setAlpha(1f);
        }
        view.animate()
                .translationY(0)
                .alpha(1)
                .setStartDelay(startDelay * position)
                .setInterpolator(new DecelerateInterpolator(2.f))
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Pins the final values so the view is left in place and fully opaque when
                        // the animation ends.
                        view.setTranslationY(0f);
                        view.setAlpha(1f);
                    }
                })
                .start();
    }
}
