/*
 * Copies the tab position, order id and calling activity name from the target Intent's
 * "Antipyretic_Bundle" bundle into BillListActivity.
 */
package com.oblabex.renter.business.billpay.view;

public class BillListActivity_Binder<T extends BillListActivity> {

    public BillListActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            // getInt falls back to 0 when the bundle exists but lacks the key. A missing bundle
            // leaves tabPos unchanged.
            target.tabPos = target.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_tab_pos", 0);
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.orderId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_order_id");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.fromActivityName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_activity_name");
        }
    }
}
