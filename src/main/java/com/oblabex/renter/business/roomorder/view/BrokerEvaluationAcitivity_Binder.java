/*
 * Copies the room id and broker id strings from the intent's "Antipyretic_Bundle" extra into the
 * target activity's fields; when that bundle is absent, both fields keep their current values.
 */
package com.oblabex.renter.business.roomorder.view;

public class BrokerEvaluationAcitivity_Binder<T extends BrokerEvaluationAcitivity> {

    public BrokerEvaluationAcitivity_Binder(final T target) {

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.roomId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_room_id");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.brokerId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_broker_id");
        }
    }
}
