/*
 * Fills the target activity's pay type, pay JSON and pay status event from serializable entries in
 * the intent's "Antipyretic_Bundle" extra, all in the constructor.
 */
package com.oblabex.renter.business.mogopay.view;

import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;

public class MoGoWebPayActivity_Binder<T extends MoGoWebPayActivity> {
    public MoGoWebPayActivity_Binder(T target) {
        // Each assignment re-reads the bundle and null-checks it on its own, so with no bundle
        // none of the three fields is written; a bundle lacking a key sets that field to null.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null)
            target.payType = (PayType) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_payType");
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null)
            target.payJson = (PayJson) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_payJson");
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null)
            target.payStatusEvent = (PayStatusEvent) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_bundle_key_intent_pay_status_event");
    }
}
