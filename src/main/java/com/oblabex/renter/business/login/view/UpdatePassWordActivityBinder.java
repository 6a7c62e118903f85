/*
 * Copies the PhoneNumber, smsCode and canSkip entries of a route argument bundle into an
 * UpdatePassWordActivity. Absent keys and a null bundle leave the fields untouched, so canSkip
 * stays false.
 */
package com.oblabex.renter.business.login.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class UpdatePassWordActivityBinder implements Binder2 {

    private static final String PhoneNumber = "PhoneNumber";
    private static final String smsCode = "smsCode";
    private static final String canSkip = "canSkip";

  @Override
  public void bind(Object target, Bundle arguments) {
        UpdatePassWordActivity activity = ((UpdatePassWordActivity) target);

    if (arguments != null) {
        if (arguments.containsKey(PhoneNumber)) {
            activity.phone_number = arguments.getString(PhoneNumber);
        }
        if (arguments.containsKey(smsCode)) {
            activity.smsCode = arguments.getString(smsCode);
        }
        // getBoolean returns false if the stored value is not a boolean.
        if (arguments.containsKey(canSkip)) {
            activity.canSkip = arguments.getBoolean(canSkip);
        }
    }
  }
}
