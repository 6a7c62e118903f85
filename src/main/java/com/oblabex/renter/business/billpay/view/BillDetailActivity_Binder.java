/*
 * Copies the order id, bill id and calling activity name from the target Intent's
 * "Antipyretic_Bundle" bundle into BillDetailActivity.
 */
package com.oblabex.renter.business.billpay.view;

public class BillDetailActivity_Binder<T extends BillDetailActivity> {

    public BillDetailActivity_Binder(T target) {
        // Each field is set only when the bundle exists. A missing key inside it yields null.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.orderId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_orderId");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.billId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_billId");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.fromActivityName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_activity_name");
        }
    }
}
