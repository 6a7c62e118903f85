/*
 * Holds the activity it was created with and nothing else.
 */
package com.oblabex.renter.util;

import android.app.Activity;

/**
 * The signed-in user's data for one screen; the booking screen makes one for itself.
 */
public class UserHelper {

    private final Activity activity;

    public UserHelper(Activity activity) {
        this.activity = activity;
    }
}
