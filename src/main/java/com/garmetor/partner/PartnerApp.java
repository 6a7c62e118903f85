/*
 * Hands partner code the application Context held by the app's BaseApplication.
 */
package com.garmetor.partner;

import android.content.Context;

import com.oblabex.renter.common.BaseApplication;

/**
 * The application context for partner code that has none of its own.
 */
public class PartnerApp {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
