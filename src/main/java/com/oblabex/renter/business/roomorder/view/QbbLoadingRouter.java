/*
 * Builds navigation to the "/qbb/loading" route. builder() returns a Builder fixed to that path,
 * and each of its three setters adds one same-named string argument through ActivityBuilder.arg
 * and returns the builder for chaining.
 */
package com.oblabex.renter.business.roomorder.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class QbbLoadingRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/qbb/loading");
        }

        public Builder from(String from) {
            super.arg("from", from);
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
