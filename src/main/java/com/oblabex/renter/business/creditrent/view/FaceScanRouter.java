/*
 * Builds a navigation request for "/creditrent/facescan" that can carry three string arguments,
 * each stored under its own key through ActivityBuilder.arg.
 */
package com.oblabex.renter.business.creditrent.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class FaceScanRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {

        Builder() {
            super("/creditrent/facescan");
        }

        /**
         * Each setter returns this builder, so the three can be chained in any order.
         */
        public Builder withMonthlyRental(String monthlyRental) {
            super.arg("monthly_rental", monthlyRental);
            return this;
        }

        public Builder withName(String name) {
            super.arg("name", name);
            return this;
        }

        public Builder withPaymentCycle(String paymentCycle) {
            super.arg("payment_cycle", paymentCycle);
            return this;
        }
    }
}
