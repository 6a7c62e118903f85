/*
 * init stores the Application in a static field and getApp returns it; getApp gives null until
 * init has run, and a later init replaces the earlier value.
 */
package com.oblabex.renter.base.utils;

import android.app.Application;

/**
 * Holds the Application for code that has no Context of its own.
 */
public class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
