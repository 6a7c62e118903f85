/*
 * Copies route arguments from a Bundle into the booking-success activity's fields. Each key is
 * read as a string and copied only when present, so an absent key leaves its field unchanged and a
 * null Bundle changes nothing.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

@SuppressWarnings("unused")
public class BookingRoomSuccessAcitivityBinder implements Binder2 {
    /**
     * Bundle keys; each one equals the name of the field it fills.
     */
    private static final String roomId = "roomId";
    private static final String sourceType = "sourceType";
    private static final String roomDesc = "roomDesc";
    private static final String lookTime = "lookTime";
    private static final String bookActIconUrl = "bookActIconUrl";
    private static final String actId = "actId";

    @Override
    public void bind(Object target, Bundle parameter) {
        // The cast throws ClassCastException if the target is of another type.
        BookingRoomSuccessAcitivity t = (BookingRoomSuccessAcitivity) target;
        if (parameter != null) {
            if (parameter.containsKey(roomId))
                t.roomId = parameter.getString(roomId);
	        if (parameter.containsKey(sourceType))
		        t.sourceType = parameter.getString(sourceType);
            if (parameter.containsKey(roomDesc))
                t.roomDesc = parameter.getString(roomDesc);
            if (parameter.containsKey(lookTime))
                t.lookTime = parameter.getString(lookTime);
	        if (parameter.containsKey(actId))
		        t.actId = parameter.getString(actId);
	        if (parameter.containsKey(bookActIconUrl))
		        t.bookActIconUrl = parameter.getString(bookActIconUrl);
        }
    }
}
