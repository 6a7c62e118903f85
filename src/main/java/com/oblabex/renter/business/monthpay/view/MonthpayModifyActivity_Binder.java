/*
 * Copies the bill ID string from the intent's bundle extra into the activity's monthpayId field,
 * leaving the field untouched when that bundle is absent.
 */
package com.oblabex.renter.business.monthpay.view;

public class MonthpayModifyActivity_Binder<T extends MonthpayModifyActivity> {
    public MonthpayModifyActivity_Binder(final T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.monthpayId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_bill_ID");
        }
    }
}
