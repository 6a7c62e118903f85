/*
 * Restores the activity's roomId and sourceType from a saved-state Bundle: bind casts the target
 * to BookingRoomAcitivity and copies each value only when its key is present.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class BookingRoomAcitivityBinder implements Binder2 {
    private static final String roomId = "roomId";
    private static final String sourceType = "sourceType";

    @Override
    public void bind(Object para, Bundle savedInstanceState) {
        BookingRoomAcitivity options = (BookingRoomAcitivity) para;
        // With no saved state nothing is copied, and both fields stay as they are.
        if (null == savedInstanceState) {
            return;
        }
        if (savedInstanceState.containsKey(roomId)) {
            options.roomId = savedInstanceState.getString(roomId);
        }
        if (savedInstanceState.containsKey(sourceType)) {
            options.sourceType = savedInstanceState.getString(sourceType);
        }
    }

}
