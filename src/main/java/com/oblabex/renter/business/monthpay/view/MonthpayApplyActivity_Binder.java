/*
 * Fills MonthpayApplyActivity's orderId, orderNo and pendingCount from the intent's
 * "Antipyretic_Bundle" extra. orderId comes from the bill-ID key, orderNo from the bill-type key,
 * and pendingCount from "extra_continueApply", which gives 0 when absent. Without the bundle
 * nothing is assigned.
 */
package com.oblabex.renter.business.monthpay.view;

public class MonthpayApplyActivity_Binder<T extends com.oblabex.renter.business.monthpay.view.MonthpayApplyActivity> {

    public MonthpayApplyActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.orderId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_bill_ID");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.orderNo = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_bill_type");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.pendingCount = target.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_continueApply", 0);
        }
    }
}
