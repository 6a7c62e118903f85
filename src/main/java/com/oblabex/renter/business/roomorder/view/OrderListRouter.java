/*
 * Builds navigation to the "/order/list" route, with one chained setter that adds the fromActivity
 * string argument through ActivityBuilder.arg.
 */
package com.oblabex.renter.business.roomorder.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class OrderListRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/order/list");
        }

        public Builder fromActivity(String fromActivity) {
            super.arg("fromActivity", fromActivity);
            return this;
        }

    }
}
