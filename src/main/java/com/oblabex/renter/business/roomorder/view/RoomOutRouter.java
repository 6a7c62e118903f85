/*
 * Builds navigation to the "/order/roomout" route. builder() returns a Builder fixed to that path,
 * and its two setters add the orderId and orderType string arguments through ActivityBuilder.arg
 * and return the builder for chaining.
 */
package com.oblabex.renter.business.roomorder.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class RoomOutRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/order/roomout");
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
