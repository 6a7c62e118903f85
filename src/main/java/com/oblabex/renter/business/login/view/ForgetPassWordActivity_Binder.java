/*
 * Copies the title and phone number strings from the intent's Antipyretic_Bundle extra into the
 * target activity; when that bundle is absent, both fields keep their current values.
 */
package com.oblabex.renter.business.login.view;

public class ForgetPassWordActivity_Binder<T extends ForgetPassWordActivity> {
    public ForgetPassWordActivity_Binder(T target) {

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.title = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_Title");
        }

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.phoneNumber = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }

    }
}
