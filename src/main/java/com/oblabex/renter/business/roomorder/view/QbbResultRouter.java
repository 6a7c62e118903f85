/*
 * Builds navigation to the "/qbb/result" route. builder() returns a Builder fixed to that path,
 * and each of its three setters adds one same-named string argument through ActivityBuilder.arg
 * and returns the builder for chaining.
 */
package com.oblabex.renter.business.roomorder.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class QbbResultRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/qbb/result");
        }

        public Builder orderId(String orderId) {
            super.arg("orderId", orderId);
            return this;
        }

        public Builder orderType(String orderType) {
            super.arg("orderType", orderType);
            return this;
        }

        public Builder type(String type) {
            super.arg("type", type);
            return this;
        }

    }
}
