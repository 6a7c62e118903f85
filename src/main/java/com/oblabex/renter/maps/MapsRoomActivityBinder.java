/*
 * Binder2 for MapsRoomActivity: bind casts the target and reads no arguments.
 */
package com.oblabex.renter.maps;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class MapsRoomActivityBinder implements Binder2 {
    @Override
    public void bind(Object target, Bundle arguments) {
        MapsRoomActivity t = (MapsRoomActivity)target;
    }
}
