/*
 * Copies the extras payment_cycle, monthly_rental and name into the matching fields of
 * CreditRentFaceScanActivity; the target is cast, so any other type throws ClassCastException.
 */
package com.oblabex.renter.business.creditrent.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CreditRentFaceScanActivityBinder implements Binder2 {

    private static final String payment_cycle = "payment_cycle";
    private static final String monthly_rental = "monthly_rental";
    private static final String name = "name";

    @Override
    public void bind(Object target, Bundle extras) {
        CreditRentFaceScanActivity activity = (CreditRentFaceScanActivity) target;
        // A null Bundle or a missing key leaves the field unchanged, while a key present with a
        // null value sets it to null.
        if (extras != null) {
            if (extras.containsKey(payment_cycle)) {
                activity.payment_cycle = extras.getString(payment_cycle);
            }
            if (extras.containsKey(monthly_rental)) {
                activity.monthly_rental = extras.getString(monthly_rental);
            }

            if (extras.containsKey(name)) {
                activity.name = extras.getString(name);
            }

        }
    }
}
