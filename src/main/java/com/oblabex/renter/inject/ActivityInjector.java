/*
 * Looks up a generated binder class by the activity's runtime class name and calls its
 * one-argument constructor that accepts the activity. When no such class exists, it falls back to
 * Router.inject.
 */
package com.oblabex.renter.inject;

import android.app.Activity;

import com.garmetor.router.core.Router;

import java.lang.reflect.Constructor;

/**
 * Binds a screen's launch arguments: through its {@code <Screen>$$RouterBinder}, which reads them
 * in its constructor, else through the router's {@code <Screen>_Router}.
 */
public class ActivityInjector {

    public static void inject(Activity activity) {
        Class<?> binder;
        try {
            // The lookup uses the runtime class, so a subclass without a binder of its own falls
            // back to the router.
            binder = Class.forName(activity.getClass().getName() + "$$RouterBinder");
        } catch (ClassNotFoundException e) {
            Router.inject(activity);
            return;
        }
        try {
            for (Constructor<?> constructor : binder.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // If no constructor fits, the method returns with nothing bound; a constructor
                // that throws ends in the IllegalStateException below.
                if (types.length == 1 && types[0].isInstance(activity)) {
                    constructor.newInstance(activity);
                    return;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot bind the arguments of " + activity.getClass().getName(), e);
        }
    }
}
