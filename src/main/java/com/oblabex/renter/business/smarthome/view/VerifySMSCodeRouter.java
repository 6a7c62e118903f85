/*
 * Fluent launcher for the route "/x_65", which VerifySMSCodeActivity declares with @Route. Each
 * with* method stores one value under the key that the activity's matching @Arg field and
 * VerifySMSCodeActivityBinder read.
 */
package com.oblabex.renter.business.smarthome.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.smarthome.SmartHomeLock;

public class VerifySMSCodeRouter {
    public static VerifySMSCodeRouter.VerifySMSCodeRouterBuilder builder() {
        return new VerifySMSCodeRouter.VerifySMSCodeRouterBuilder();
    }

    public static class VerifySMSCodeRouterBuilder extends ActivityBuilder<VerifySMSCodeRouter.VerifySMSCodeRouterBuilder> {
        /**
         * Package-private, so callers start from builder().
         */
        VerifySMSCodeRouterBuilder() {
            super("/x_65");
        }

        public VerifySMSCodeRouter.VerifySMSCodeRouterBuilder withPhoneNumber(String phone_number) {
            super.arg("PhoneNumber", phone_number);
            return this;
        }

        public VerifySMSCodeRouter.VerifySMSCodeRouterBuilder withSmartHomeLock(SmartHomeLock smartHomeLock) {
            super.arg("SmartHomeLock", smartHomeLock);
            return this;
        }

        public VerifySMSCodeRouter.VerifySMSCodeRouterBuilder withTitle(String title) {
            super.arg("Title", title);
            return this;
        }

        /**
         * The string passed here becomes the activity's type, and only "0" and "1" change how that
         * screen behaves.
         */
        public VerifySMSCodeRouter.VerifySMSCodeRouterBuilder withType(String type) {
            super.arg("Type", type);
            return this;
        }
    }
}
