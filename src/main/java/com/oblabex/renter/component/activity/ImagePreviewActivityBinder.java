/*
 * Copies the title, images and index values from a Bundle into the matching ImagePreviewActivity
 * fields, using the same key strings as the @Arg annotations on those fields.
 */
package com.oblabex.renter.component.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class ImagePreviewActivityBinder implements Binder2 {
    private static final String title = "title";
    private static final String images = "images";
    private static final String index = "index";

    @Override
    public void bind(Object o, Bundle savedInstanceState) {
        ImagePreviewActivity t = (ImagePreviewActivity) o;
        // A null bundle changes nothing, and each key is copied only when present, so absent keys
        // keep the field's current value (null for the strings, 0 for the index by default).
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(title)) {
                t.mTitle = savedInstanceState.getString(title);
            }
            if (savedInstanceState.containsKey(images)) {
                t.images = savedInstanceState.getString(images);
            }
            if (savedInstanceState.containsKey(index)) {
                t.mCurrent = savedInstanceState.getInt(index);
            }
        }
    }
}
