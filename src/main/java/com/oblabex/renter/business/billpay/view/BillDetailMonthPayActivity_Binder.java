/*
 * Copies the bill id, bill type and calling activity name from the target Intent's
 * "Antipyretic_Bundle" bundle into BillDetailMonthPayActivity.
 */
package com.oblabex.renter.business.billpay.view;

public class BillDetailMonthPayActivity_Binder<T extends BillDetailMonthPayActivity> {

    public BillDetailMonthPayActivity_Binder(T target) {
        // Fields are left as they were when the bundle is absent. A missing key inside it gives
        // null.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.billId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_billId");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.billType = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_billType");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.fromActivityName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_activity_name");
        }
    }
}
