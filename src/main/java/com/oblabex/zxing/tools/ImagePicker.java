/*
 * Sends an ACTION_PICK for any image type; the caller's onActivityResult has to check request code
 * 1 to recognise the chosen picture.
 */
package com.oblabex.zxing.tools;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the gallery to pick a picture holding a code; the pick comes back in onActivityResult.
 */
public class ImagePicker {
    private static final int REQUEST_PICK_IMAGE = 1;

    public static void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
}
