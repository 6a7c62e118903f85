/*
 * Reads lendId from the intent's bundle extra into the activity field, leaving it unset when the
 * bundle is missing.
 */
package com.oblabex.renter.business.creditrent.view;

public class PeriodRecodDetailActivity_Binder<T extends PeriodRecodDetailActivity> {
    public PeriodRecodDetailActivity_Binder(T t) {
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.lendId = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_lendId");
        }
    }
}
