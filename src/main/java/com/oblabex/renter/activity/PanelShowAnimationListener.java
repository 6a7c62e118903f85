/*
 * Listens to the slide-in animation of the search input's filter panel and shows the panel as soon
 * as the animation starts.
 */
package com.oblabex.renter.activity;

import android.view.View;

import com.oblabex.renter.adapter.AnimationEndAdapter;

/**
 * Shows the search input's place panel as it slides in.
 */
class PanelShowAnimationListener extends AnimationEndAdapter {

    private final SearchInputActivity activity;

    PanelShowAnimationListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
        // Open suggestions are closed first. The panel is made visible at the start, not at the
        // end, so that the slide itself can be seen.
        activity.dismissSuggestions();
        activity.filterPanel.setVisibility(View.VISIBLE);
    }
}
