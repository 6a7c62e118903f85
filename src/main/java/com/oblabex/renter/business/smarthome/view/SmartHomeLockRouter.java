/*
 * Fluent launcher for the route "/x_63". VerifySMSCodeActivity uses it after a code is accepted,
 * chaining withTitle, withPhoneNumber and withSmartHomeLock before buildNavigator().navigate(...).
 */
package com.oblabex.renter.business.smarthome.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.smarthome.SmartHomeLock;

public class SmartHomeLockRouter {
    public static SmartHomeLockRouter.SmartHomeLockRouterBuilder builder() {
        return new SmartHomeLockRouter.SmartHomeLockRouterBuilder();
    }

    public static class SmartHomeLockRouterBuilder extends ActivityBuilder<SmartHomeLockRouter.SmartHomeLockRouterBuilder> {
        SmartHomeLockRouterBuilder() {
            super("/x_63");
        }

        /**
         * The keys "PhoneNumber", "SmartHomeLock" and "Title" are plain strings that must match
         * the argument names the destination reads; a typo compiles but the value will not reach
         * its field.
         */
        public SmartHomeLockRouter.SmartHomeLockRouterBuilder withPhoneNumber(String phone_number) {
            super.arg("PhoneNumber", phone_number);
            return this;
        }

        public SmartHomeLockRouter.SmartHomeLockRouterBuilder withSmartHomeLock(SmartHomeLock smartHomeLock) {
            super.arg("SmartHomeLock", smartHomeLock);
            return this;
        }

        public SmartHomeLockRouter.SmartHomeLockRouterBuilder withTitle(String title) {
            super.arg("Title", title);
            return this;
        }
    }
}
