/*
 * Copies the from-activity name out of the intent's bundle extra into fromActivityName, skipping
 * it when that bundle is absent.
 */
package com.oblabex.renter.business.creditrent.view;

public class CreditRentWebActivity_Binder<T extends CreditRentWebActivity> {
    public CreditRentWebActivity_Binder(T t) {
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.fromActivityName = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_from_activity_name");
        }
    }
}
