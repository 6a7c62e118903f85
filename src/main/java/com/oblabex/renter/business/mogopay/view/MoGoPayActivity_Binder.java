/*
 * Copies the pay status event from the intent's "Antipyretic_Bundle" extra into the target
 * activity when the binder is constructed.
 */
package com.oblabex.renter.business.mogopay.view;

import com.oblabex.renter.model.event.PayStatusEvent;

public class MoGoPayActivity_Binder<T extends MoGoPayActivity> {
    public MoGoPayActivity_Binder(T target) {
        // Without that bundle the field keeps its previous value, and a missing key gives null.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null)
            target.payStatusEvent = (PayStatusEvent) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_bundle_key_intent_pay_status_event");
    }
}
