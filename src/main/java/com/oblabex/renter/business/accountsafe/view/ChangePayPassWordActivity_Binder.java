/*
 * Writes extra_PhoneNumber from the intent's Antipyretic_Bundle into phoneNumber; a missing bundle
 * leaves it unchanged, so the activity's PhoneNumber extra fallback applies.
 */
package com.oblabex.renter.business.accountsafe.view;

public class ChangePayPassWordActivity_Binder<T extends ChangePayPassWordActivity> {
    public ChangePayPassWordActivity_Binder(T t) {
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.phoneNumber = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }
    }
}
