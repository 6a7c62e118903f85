/*
 * RouterBinder under another name, plus a static inject that delegates to Router.inject; being
 * static, it is called on the interface and not inherited.
 */
package com.garmetor.router.inject;

import android.app.Activity;

import com.garmetor.router.binder.RouterBinder;
import com.garmetor.router.core.Router;

/**
 * The binder of the generated {@code <Screen>_Router} classes under the name some implement, and
 * the call a screen makes to have its launch extras bound.
 */
public interface RouterInjector extends RouterBinder {

    static void inject(Activity activity) {
        Router.inject(activity);
    }
}
