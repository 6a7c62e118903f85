/*
 * Fills four AddBillActivity fields from the string extras of the Intent's bundle stored under
 * "Antipyretic_Bundle".
 */
package com.oblabex.renter.business.billpay.view;

public class AddBillActivity_Binder<T extends AddBillActivity> {

    public AddBillActivity_Binder(T target) {
        // If the bundle is absent, no field is touched. If the bundle exists but a key is missing,
        // getString yields null.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.signedOrderId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_signedOrderId");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.title = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_title");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.fromActivity = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_fromActivity");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.hwKeyId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_hwKeyId");
        }
    }
}
