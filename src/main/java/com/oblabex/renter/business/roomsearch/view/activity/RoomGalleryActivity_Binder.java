/*
 * Copies the gallery's start position and image URL list from the intent's bundle extra into the
 * activity. When the bundle is absent, both fields keep their defaults, 0 and null.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

public class RoomGalleryActivity_Binder<T extends RoomGalleryActivity> {
    public RoomGalleryActivity_Binder(T target) {
        // The position falls back to 0 when the bundle holds no such int.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null) target.currentPosition= target.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_currentPostion",0);
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null) target.imageUrls= target.getIntent().getBundleExtra("Antipyretic_Bundle").getStringArrayList("extra_data");
    }
}
