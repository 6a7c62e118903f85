/*
 * Casts the route target to SmartHomeActivity; no values are read from the extras.
 */
package com.oblabex.renter.business.smarthome.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class SmartHomeActivityBinder implements Binder2 {

    @Override
    public void bind(Object target, Bundle extras) {
        SmartHomeActivity activity = (SmartHomeActivity) target;
    }

}
