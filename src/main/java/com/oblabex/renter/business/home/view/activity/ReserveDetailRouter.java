/*
 * Builds navigation to the route "/x_29" through the shared ActivityBuilder and adds no arguments;
 * newBuilder returns a new builder on each call.
 */
package com.oblabex.renter.business.home.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class ReserveDetailRouter {

    public static ReserveDetailRouterBuilder newBuilder() {
        return new ReserveDetailRouterBuilder();
    }

    public static class ReserveDetailRouterBuilder extends ActivityBuilder<ReserveDetailRouterBuilder> {

        ReserveDetailRouterBuilder () {
            super("/x_29");
        }
    }
}
