/*
 * Builds navigation to the route "/wish/footprint" through the shared ActivityBuilder and adds no
 * arguments; newBuilder returns a new builder on each call.
 */
package com.oblabex.renter.business.home.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class FootprintRouter {
    public static FootprintRouterBuilder newBuilder() {
        return new FootprintRouterBuilder();
    }

    public static class FootprintRouterBuilder extends ActivityBuilder<FootprintRouterBuilder> {

        FootprintRouterBuilder () {
            super("/wish/footprint");
        }
    }
}
