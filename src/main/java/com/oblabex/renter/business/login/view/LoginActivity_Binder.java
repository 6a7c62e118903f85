/*
 * Sets the target's fromActivityName from the intent's Antipyretic_Bundle extra, leaving it
 * unchanged when that bundle is missing.
 */
package com.oblabex.renter.business.login.view;

public class LoginActivity_Binder<T extends LoginActivity> {
    public LoginActivity_Binder(T target) {

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.fromActivityName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_from_activity_name");
        }

    }
}
