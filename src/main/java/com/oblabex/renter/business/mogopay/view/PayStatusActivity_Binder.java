/*
 * Copies five values from the intent's "Antipyretic_Bundle" extra into the target activity on
 * construction: a business type string, the pay status event, a list of trade log ids, a price
 * string and the pay type.
 */
package com.oblabex.renter.business.mogopay.view;

import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayType;

public class PayStatusActivity_Binder<T extends PayStatusActivity> {
    public PayStatusActivity_Binder(T target) {
        // The bundle is fetched and checked again before every assignment, so if it is absent no
        // field is touched; if it is present, each missing key sets its field to null.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null)
            target.bizType = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bizType");
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null)
            target.payStatusEvent = (PayStatusEvent) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_bundle_key_intent_pay_status_event");
        // getStringArrayList returns the list stored under the key, or null when the key has no
        // mapping.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null)
            target.tradeLogIdList = target.getIntent().getBundleExtra("Antipyretic_Bundle").getStringArrayList("extra_tradeLogIdList");
        // The price is read as a string, so it keeps whatever text the sender stored rather than a
        // parsed number.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null)
            target.price = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_price");
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null)
            target.payType = (PayType) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_payType");
    }
}
