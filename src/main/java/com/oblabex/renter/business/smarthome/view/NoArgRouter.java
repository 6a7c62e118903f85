/*
 * Launcher for the route "/x_64" that passes no arguments; builder() returns a fresh builder whose
 * only setting is the route path.
 */
package com.oblabex.renter.business.smarthome.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class NoArgRouter {
    public static NoArgRouter.NoArgRouterBuilder builder() {
        return new NoArgRouter.NoArgRouterBuilder();
    }

    public static class NoArgRouterBuilder extends ActivityBuilder<NoArgRouter.NoArgRouterBuilder> {
        NoArgRouterBuilder() {
            super("/x_64");
        }
    }
}
