/*
 * Keeps a context and an animation resource id; build must run before startAnimation, which plays
 * the one loaded Animation object on any view it is given, so several views share the same object.
 */
package com.oblabex.renter.widget.anim.button;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Plays one view animation resource on a button bar: build() loads it, startAnimation runs it.
 */
public class ButtonAnimator {
    private final Context context;
    private final int animRes;
    private Animation animation;

    public ButtonAnimator(Context context, int animRes) {
        this.context = context;
        this.animRes = animRes;
    }

    public ButtonAnimator build() {
        animation = AnimationUtils.loadAnimation(context, animRes);
        return this;
    }

    public void startAnimation(View view) {
        view.startAnimation(animation);
    }
}
