/*
 * Non-instantiable holder whose static inject passes an activity to Router.inject to bind its
 * launch extras.
 */
package com.garmetor.router.inject;

import android.app.Activity;

import com.garmetor.router.core.Router;

/**
 * Binds a screen's launch extras through its generated {@code <Screen>_Router}; see {@link Router#inject}.
 */
public final class ExtrasInjector {

    private ExtrasInjector() {
    }

    public static void inject(Activity activity) {
        Router.inject(activity);
    }
}
