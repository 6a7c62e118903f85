/*
 * Gives callers a fresh builder for the /custom/customrequire route, leaving arguments and
 * launching to the inherited ActivityBuilder.
 */
package com.oblabex.renter.custom.view.activity;

public class CustomRequireRouter {
    public static CustomRequireBuilder builder() {
        return new CustomRequireBuilder();
    }

    public static class CustomRequireBuilder extends com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder<CustomRequireBuilder> {
        CustomRequireBuilder() {
            super("/custom/customrequire");
        }
    }
}
