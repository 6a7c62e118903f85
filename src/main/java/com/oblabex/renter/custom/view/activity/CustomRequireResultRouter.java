/*
 * Hands out a builder bound to the /custom/customrequireresult route, adding no arguments beyond
 * what ActivityBuilder itself offers.
 */
package com.oblabex.renter.custom.view.activity;

public class CustomRequireResultRouter {
    public static CustomRequireResultBuilder builder() {
        return new CustomRequireResultBuilder();
    }

    public static class CustomRequireResultBuilder extends com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder<CustomRequireResultBuilder> {
        CustomRequireResultBuilder() {
            super("/custom/customrequireresult");
        }
    }
}
