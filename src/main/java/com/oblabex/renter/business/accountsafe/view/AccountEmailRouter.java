/*
 * Builds the navigation request for a single screen route: callers get a new Builder from create()
 * and then finish it with the ActivityBuilder methods.
 */
package com.oblabex.renter.business.accountsafe.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * Route builder for "/x_7", the e-mail binding screen (BindingEmailActivity); it takes no arguments.
 */
public class AccountEmailRouter {
    public static Builder create() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/x_7");
        }
    }
}
