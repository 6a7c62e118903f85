/*
 * Copies "extra_Activity" from the intent's "Antipyretic_Bundle" extra into the target's
 * sourceActivity, and leaves it unchanged when that bundle is absent.
 */
package com.oblabex.renter.business.wallet.view;

public class AddBankCardActivity_Binder<T extends AddBankCardActivity> {
    public AddBankCardActivity_Binder(final T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.sourceActivity = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_Activity");
        }

    }
}
