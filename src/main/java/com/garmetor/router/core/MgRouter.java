/*
 * Router subclass that cannot be instantiated; its static bind runs the inherited inject on an
 * activity.
 */
package com.garmetor.router.core;

import android.app.Activity;

/**
 * The old router under the name some screens call it by; see {@link Router}.
 */
public class MgRouter extends Router {

    private MgRouter() {
    }

    public static void bind(Activity activity) {
        inject(activity);
    }
}
