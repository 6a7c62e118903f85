/*
 * Starts a request for the "/home" route. withTabIndex adds the tab position under the key
 * "extra_tab_index" and returns the builder so further calls can chain.
 */
package com.oblabex.renter.renter_api;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

public class HomeRouteFactory {
    public static HomeRouteBuilder newRequest() {
        return new HomeRouteBuilder();
    }

    public static class HomeRouteBuilder extends ActivityNavigator.ActivityBuilder<HomeRouteBuilder> {
        HomeRouteBuilder() {
            super("/home");
        }
        public HomeRouteBuilder withTabIndex(int tabIndex) {
            super.arg("extra_tab_index", tabIndex);
            return this;
        }
    }
}
