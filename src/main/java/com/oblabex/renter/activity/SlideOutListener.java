/*
 * Listens to the room search's expand panel slide-out and sets the panel GONE when the animation
 * ends, so it no longer takes space. Start and repeat stay empty.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.view.animation.Animation;

import com.oblabex.renter.adapter.AnimationEndAdapter;

/**
 * The room search's expand panel is gone once it has slid out.
 */
class SlideOutListener extends AnimationEndAdapter {

    private final RoomSearchActivity activity;

    SlideOutListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.expandPanel.setVisibility(View.GONE);
    }
}
