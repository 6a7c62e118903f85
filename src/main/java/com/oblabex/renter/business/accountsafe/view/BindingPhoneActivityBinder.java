/*
 * Copies the "PhoneNumber" extra into BindingPhoneActivity.phone_number when it is present; a null
 * bundle or a missing key leaves the field unchanged.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class BindingPhoneActivityBinder implements Binder2 {
    private static final String PhoneNumber = "PhoneNumber";

    @Override
    public void bind(Object target, Bundle extras) {
        BindingPhoneActivity activity = (BindingPhoneActivity) target;
        if (extras != null) {
            if (extras.containsKey(PhoneNumber)) {
                activity.phone_number = extras.getString(PhoneNumber);
            }
        }
    }
}
