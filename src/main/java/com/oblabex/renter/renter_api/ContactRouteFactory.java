/*
 * Builds navigation requests for the "/x_12" route. newRequest returns a fresh builder, and each
 * with method stores one named string argument through the inherited arg call and returns the same
 * builder so calls can chain.
 */
package com.oblabex.renter.renter_api;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

public class ContactRouteFactory {
    public static ContactRouteBuilder newRequest() {
        return new ContactRouteBuilder();
    }

    public static class ContactRouteBuilder extends ActivityNavigator.ActivityBuilder<ContactRouteBuilder> {
        /**
         * Package-private, so callers outside this package must start from newRequest.
         */
        ContactRouteBuilder() {
            super("/x_12");
        }

        public ContactRouteBuilder withPhoneNumber(String cell) {
            super.arg("PhoneNumber", cell);
            return this;
        }

        public ContactRouteBuilder withTitle(String title) {
            super.arg("Title", title);
            return this;
        }
    }
}
