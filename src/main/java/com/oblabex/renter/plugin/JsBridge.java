/*
 * It keeps the Activity it was built with and declares no methods of its own.
 */
package com.oblabex.renter.plugin;

import android.app.Activity;

/**
 * The object the plain browser registers for its pages under the name "mg"; it holds the screen
 * that shows the page.
 */
public class JsBridge {

    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }
}
