/*
 * Sends a title-bar back tap through the activity's onBackPressed, so any override of back
 * handling also runs for the button.
 */
package com.oblabex.renter.activity;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back button: acts as the device's back key, so a web page goes back in its
 * history before the screen closes.
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
