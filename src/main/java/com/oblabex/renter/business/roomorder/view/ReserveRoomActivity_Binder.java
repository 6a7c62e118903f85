/*
 * Copies the room id and reservation order id from the intent's "Antipyretic_Bundle" bundle extra
 * into the activity's fields. When that bundle is missing, both fields keep their current values.
 */
package com.oblabex.renter.business.roomorder.view;

public class ReserveRoomActivity_Binder<T extends ReserveRoomActivity> {
    public ReserveRoomActivity_Binder(T target) {
        // The bundle is looked up again for each field; a missing key gives null from getString.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.roomId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_room_id");
        }

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.reservationOrderId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_order_id");
        }
    }
}
