/*
 * Holds a context and an animation resource; the Animation is loaded once, and every start plays
 * that same object on whatever view it is given.
 */
package com.oblabex.renter.widget.picselector.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Plays one view animation resource (a pop-up sliding in or out) on the view it is started on.
 */
public class PopupAnimator {

    private final Context context;
    private final int animRes;
    private Animation animation;

    public PopupAnimator(Context context, int animRes) {
        this.context = context;
        this.animRes = animRes;
    }

    /** Loads the animation resource; call once before start. */
    public PopupAnimator build() {
        // Each call loads a new Animation, replacing the one start plays.
        animation = AnimationUtils.loadAnimation(context, animRes);
        return this;
    }

    public void start(View view) {
        // start loads the resource itself when build was never called.
        if (animation == null) {
            build();
        }
        view.startAnimation(animation);
    }
}
