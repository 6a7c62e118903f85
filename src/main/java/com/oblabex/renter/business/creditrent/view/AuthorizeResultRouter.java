/*
 * Builds a navigation request for the "/creditrent/authorizeresult" screen that can carry a
 * credit-rent status.
 */
package com.oblabex.renter.business.creditrent.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;

public class AuthorizeResultRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {

        Builder() {
            super("/creditrent/authorizeresult");
        }

        /**
         * Stores status under the key "RespCreditRentStatus" and returns this builder so calls can
         * chain.
         */
        public Builder withStatus(RespCreditRentStatus status) {
            super.arg("RespCreditRentStatus", status);
            return this;
        }
    }
}
