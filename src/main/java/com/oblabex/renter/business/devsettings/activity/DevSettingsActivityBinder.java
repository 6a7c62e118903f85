/*
 * Route binder for the dev settings screen; it casts the host to the activity and reads no extras.
 */
package com.oblabex.renter.business.devsettings.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class DevSettingsActivityBinder implements Binder2 {
    @Override
    public void bind(Object host, Bundle extras) {

        DevSettingsActivity devSettingsActivity = (DevSettingsActivity) host;
    }
}
