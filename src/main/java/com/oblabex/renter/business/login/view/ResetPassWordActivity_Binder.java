/*
 * Copies the phone number and title strings from the intent's Antipyretic_Bundle extra into
 * ResetPassWordActivity's package-private fields; when that bundle is absent, both fields keep
 * their current values.
 */
package com.oblabex.renter.business.login.view;

public class ResetPassWordActivity_Binder<T extends ResetPassWordActivity> {
    public ResetPassWordActivity_Binder(T target) {

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.phoneNumber = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.title = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_Title");
        }

    }
}
