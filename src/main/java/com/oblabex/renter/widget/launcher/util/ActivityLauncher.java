/*
 * Delegates straight to Activity.startActivityForResult, so the requestCode given here is the one
 * onActivityResult receives.
 */
package com.oblabex.renter.widget.launcher.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens whose answer comes back to the caller's onActivityResult.
 */
public class ActivityLauncher {

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
