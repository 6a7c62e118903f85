/*
 * Converts each base-class state to AppBarState by name and passes it on.
 */
package com.oblabex.renter.widget;

import com.google.android.material.appbar.AppBarLayout;
import com.oblabex.renter.room.interfaces.AppBarStateChangeListener;

/**
 * AppBarStateChangeListener with the state named AppBarState: onStateChanged fires when the app bar
 * becomes expanded, collapsed or in between.
 */
public abstract class AppBarListener extends AppBarStateChangeListener {

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // The constants must keep the names used by State, since valueOf throws
        // IllegalArgumentException for a name missing here.
        onStateChanged(appBarLayout, AppBarState.valueOf(state.name()));
    }
}
