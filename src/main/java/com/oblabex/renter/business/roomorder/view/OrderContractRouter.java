/*
 * Builds navigation to the "/order/contract" route. builder() returns a fresh Builder whose
 * constructor fixes that path. Its six setters each store one string argument under a key equal to
 * the setter's name through the ActivityBuilder superclass, then return the same builder, so the
 * arguments can be chained in any order.
 */
package com.oblabex.renter.business.roomorder.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class OrderContractRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        /**
         * Package-private, so code outside this package gets builders only through builder().
         */
        Builder() {
            super("/order/contract");
        }

        public Builder businType(String businType) {
            super.arg("businType", businType);
            return this;
        }

        public Builder contractId(String contractId) {
            super.arg("contractId", contractId);
            return this;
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

        public Builder previewType(String previewType) {
            super.arg("previewType", previewType);
            return this;
        }

    }
}
