/*
 * Static shortcut for startActivityForResult; the requestCode comes back in onActivityResult, so
 * the caller can tell its requests apart.
 */
package com.oblabex.renter.widget.common.helper;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen whose answer comes back to the caller's onActivityResult.
 */
public class ActivityResultHelper {

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
