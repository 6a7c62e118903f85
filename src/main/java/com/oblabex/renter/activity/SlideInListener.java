/*
 * Listens to the room search's expand panel slide-in and sets the panel VISIBLE when the animation
 * ends. Start and repeat keep AnimationEndAdapter's empty callbacks.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.view.animation.Animation;

import com.oblabex.renter.adapter.AnimationEndAdapter;

/**
 * The room search's expand panel stays shown once it has slid in.
 */
class SlideInListener extends AnimationEndAdapter {

    private final RoomSearchActivity activity;

    SlideInListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.expandPanel.setVisibility(View.VISIBLE);
    }
}
