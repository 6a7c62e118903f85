/*
 * Starts navigation to the dev settings screen: builder() returns an ActivityBuilder bound to the
 * same "/x_26" route the activity declares.
 */
package com.oblabex.renter.business.devsettings.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class DevSettingsLauncher {

    public static DevSettingsRouteBuilder builder(){
        return new DevSettingsRouteBuilder();
    }

    public static class DevSettingsRouteBuilder extends ActivityBuilder<DevSettingsRouteBuilder> {

        DevSettingsRouteBuilder(){
            super("/x_26");
        }
    }

}
