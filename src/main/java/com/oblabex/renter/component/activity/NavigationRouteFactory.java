/*
 * Hands out builders for the "/navigation" route: create() returns a new NavigationBuilder, whose
 * only setup is giving that path to the ActivityNavigator builder base.
 */
package com.oblabex.renter.component.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

public class NavigationRouteFactory {

    public static NavigationBuilder create() {
        return new NavigationBuilder();
    }

    public static class NavigationBuilder extends ActivityNavigator.ActivityBuilder<NavigationBuilder> {
        NavigationBuilder() {
            super("/navigation");
        }
    }
}
