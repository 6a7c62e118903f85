/*
 * Copies "extra_PhoneNumber" from the intent's "Antipyretic_Bundle" extra into the activity's
 * phoneNumber, only when that bundle exists.
 */
package com.oblabex.renter.business.accountsafe.view;

public class SetPayPassWordActivity_Binder<T extends SetPayPassWordActivity> {
    public SetPayPassWordActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.phoneNumber = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }
    }
}
