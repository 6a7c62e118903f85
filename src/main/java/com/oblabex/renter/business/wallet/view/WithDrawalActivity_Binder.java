/*
 * Sets the activity's balance from extra_Balance in the intent's Antipyretic_Bundle, defaulting to
 * 0.0, and leaves it untouched when the bundle is absent.
 */
package com.oblabex.renter.business.wallet.view;

public class WithDrawalActivity_Binder<T extends WithDrawalActivity> {
    public WithDrawalActivity_Binder(T t) {
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.balance = t.getIntent().getBundleExtra("Antipyretic_Bundle").getDouble("extra_Balance", 0.0d);
        }
    }
}
