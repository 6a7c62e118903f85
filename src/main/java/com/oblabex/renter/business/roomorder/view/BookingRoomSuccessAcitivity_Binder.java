/*
 * Copies the room description and look time strings into a BookingRoomSuccessAcitivity from the
 * intent's nested "Antipyretic_Bundle". If the bundle is absent, neither field changes; if it
 * lacks a key, getString sets that field to null.
 */
package com.oblabex.renter.business.roomorder.view;

public class BookingRoomSuccessAcitivity_Binder<T extends BookingRoomSuccessAcitivity> {

    public BookingRoomSuccessAcitivity_Binder(T target) {
        if(target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null){
            target.roomDesc = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_intent_room_desc");
        }
        if(target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null){
            target.lookTime = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_intent_look_time");
        }
    }


}
