/*
 * Copies extra_PhoneNumber from the intent's Antipyretic_Bundle into phoneNumber; without that
 * bundle the field is left untouched.
 */
package com.oblabex.renter.business.accountsafe.view;

public class BindingPhoneActivity_Binder<T extends BindingPhoneActivity> {
    public BindingPhoneActivity_Binder(T t) {
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.phoneNumber = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }
    }
}
