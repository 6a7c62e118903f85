/*
 * Builds requests for the "/login" route. Each with method stores one string under its own key
 * ("Cell", "fromActivity" or "redirect") and returns the same builder, so the calls can chain in
 * any order.
 */
package com.oblabex.renter.renter_api;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

public class LoginRouteFactory {
    public static LoginRouteBuilder newRequest() {
        return new LoginRouteBuilder();
    }

    public static class LoginRouteBuilder extends ActivityNavigator.ActivityBuilder<LoginRouteBuilder> {
        /**
         * Package-private, so callers outside this package go through newRequest.
         */
        LoginRouteBuilder() {
            super("/login");
        }

        public LoginRouteBuilder withCell(String cell) {
            super.arg("Cell", cell);
            return this;
        }

        public LoginRouteBuilder withFromActivity(String fromActivity) {
            super.arg("fromActivity", fromActivity);
            return this;
        }

        public LoginRouteBuilder withRedirect(String redirect) {
            super.arg("redirect", redirect);
            return this;
        }
    }
}
