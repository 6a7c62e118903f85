/*
 * Sets dropdownContainer to GONE when its fade-out ends, so it no longer takes space or taps.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.view.animation.Animation;

import com.oblabex.renter.adapter.AnimationEndAdapter;

/**
 * The room search's drop-down area is gone once it has faded out.
 */
class FadeOutListener extends AnimationEndAdapter {

    private final RoomSearchActivity activity;

    FadeOutListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Done at the end rather than the start, so the fade stays visible while it runs.
        activity.dropdownContainer.setVisibility(View.GONE);
    }
}
