/*
 * Listens to the slide-out animation of the search input's filter panel and sets the panel to GONE
 * once it ends.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.view.animation.Animation;

import com.oblabex.renter.adapter.AnimationEndAdapter;

/**
 * Hides the search input's place panel once it has slid out.
 */
class PanelHideAnimationListener extends AnimationEndAdapter {

    private final SearchInputActivity activity;

    PanelHideAnimationListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding it only at the end keeps the panel on screen while the slide plays.
        activity.filterPanel.setVisibility(View.GONE);
    }
}
