/*
 * Fades a row in from transparent without moving it, staggered like the slide factory: the delay
 * is startDelay times the position, so with the defaults position 2 waits 50 ms and then fades
 * over 300 ms.
 */
package com.oblabex.renter.base.adapter.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class DefaultFadeFactory implements BaseRecyclerAdapter.AnimationFactory {
    long startDelay = 25;
    long duration = 300;

    public DefaultFadeFactory() {
    }

    public DefaultFadeFactory(long startDelay, long duration) {
        this.startDelay = startDelay;
        this.duration = duration;
    }

    @Override
    public void startAnimation(final View view, int position) {
        view.setAlpha(0f);
        view.animate()
                .alpha(1)
                .setStartDelay(startDelay * position)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Leaves the view fully opaque once the fade ends.
                        view.setAlpha(1f);
                    }
                })
                .start();
    }
}
