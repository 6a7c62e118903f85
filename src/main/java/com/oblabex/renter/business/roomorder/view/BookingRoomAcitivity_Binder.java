/*
 * Copies the room id and room source type into a BookingRoomAcitivity from the intent's nested
 * "Antipyretic_Bundle". If that bundle is absent, both fields stay unchanged; if it lacks a key,
 * getString sets that field to null.
 */
package com.oblabex.renter.business.roomorder.view;

public class BookingRoomAcitivity_Binder<T extends BookingRoomAcitivity> {

    public BookingRoomAcitivity_Binder(T target) {
        if(target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null){
            target.roomId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_room_id");
        }
        if(target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null){
            target.roomSourceType = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_room_sourceType");
        }
    }


}
