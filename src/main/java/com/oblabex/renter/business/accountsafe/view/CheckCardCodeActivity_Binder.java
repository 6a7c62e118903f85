/*
 * Copies extra_PhoneNumber from the Antipyretic_Bundle extra into phoneNumber, and leaves the
 * field untouched when that bundle is absent.
 */
package com.oblabex.renter.business.accountsafe.view;

public class CheckCardCodeActivity_Binder<T extends CheckCardCodeActivity> {
    public CheckCardCodeActivity_Binder(final T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.phoneNumber = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }
    }
}
