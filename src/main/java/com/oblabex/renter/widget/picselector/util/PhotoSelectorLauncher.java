/*
 * Starts the given intent for a result, so the reply reaches the calling activity's
 * onActivityResult under requestCode.
 */
package com.oblabex.renter.widget.picselector.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the photo picker (PhotoSelectorActivity) for a result under the given request code.
 */
public class PhotoSelectorLauncher {

    public static void launch(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
