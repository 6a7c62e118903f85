/*
 * Provides a chaining builder that opens the activity registered under a fixed route path,
 * attaching three named extras: a skip flag, a phone number and an SMS code. Each setter stores
 * one argument on the base builder and returns the same builder.
 */
package com.oblabex.renter.business.login.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

public class VerifyCodeRouter {

    public static VerifyCodeRouteBuilder newBuilder() {
        return new VerifyCodeRouteBuilder();
    }

    public static class VerifyCodeRouteBuilder extends ActivityNavigator.ActivityBuilder<VerifyCodeRouteBuilder> {

        VerifyCodeRouteBuilder() {
            super("/x_38");
        }

        public VerifyCodeRouteBuilder setCanSkip(boolean canSkip) {
            super.arg("canSkip", canSkip);
            return this;
        }

        public VerifyCodeRouteBuilder setPhoneNumber(String phoneNumber) {
            // This key is capitalized, unlike the other two, so the receiving screen must read
            // exactly this key.
            super.arg("PhoneNumber", phoneNumber);
            return this;
        }

        public VerifyCodeRouteBuilder setSmsCode(String smsCode) {
            super.arg("smsCode", smsCode);
            return this;
        }
    }
}
