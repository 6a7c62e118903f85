/*
 * Copies the order id, renter name, room name, landlord name and landlord phone number from the
 * intent's "Antipyretic_Bundle" bundle extra into the matching fields of the activity. Each field
 * keeps its current value when that bundle is missing.
 */
package com.oblabex.renter.business.roomorder.view;

public class RoomOutActivity_Binder<T extends RoomOutActivity> {
    public RoomOutActivity_Binder(T target) {
        // A key missing from the bundle makes getString return null, so that field is set to null.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.orderId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_order_id");
        }

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.renterName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_intent_rentername");
        }

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.roomName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_intent_roomname");
        }

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.landlordName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_intent_landlordname");
        }

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.landlordPhoneNum = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_intent_landlordphonenum");
        }
    }
}
