/*
 * Builds navigation to the "/order/detail" route. builder() hands out a Builder fixed to that
 * path, and its three setters each add one same-named string argument through ActivityBuilder.arg
 * and return the builder so calls can be chained.
 */
package com.oblabex.renter.business.roomorder.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class OrderDetailRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/order/detail");
        }

        public Builder fromActivity(String fromActivity) {
            super.arg("fromActivity", fromActivity);
            return this;
        }

        public Builder orderId(String orderId) {
            super.arg("orderId", orderId);
            return this;
        }

        public Builder orderType(String orderType) {
            super.arg("orderType", orderType);
            return this;
        }

    }
}
