/*
 * Copies the order id string from the launch intent's "Antipyretic_Bundle" extra into the
 * activity; without that bundle, orderId is left unchanged.
 */
package com.oblabex.renter.business.roomorder.view;

public class NewOrderSignActivity_Binder<T extends NewOrderSignActivity> {
    public NewOrderSignActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.orderId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_order_id");
        }
    }
}
