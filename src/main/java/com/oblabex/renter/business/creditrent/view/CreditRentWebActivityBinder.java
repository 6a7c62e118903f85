/*
 * Copies the "fromActivity" string extra into CreditRentWebActivity.fromActivity when it is
 * present; null extras or a missing key leave the field unchanged.
 */
package com.oblabex.renter.business.creditrent.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CreditRentWebActivityBinder implements Binder2 {
    private static final String fromActivity = "fromActivity";
    @Override
    public void bind(Object javaObj, Bundle extras) {
        CreditRentWebActivity activity = (CreditRentWebActivity) javaObj;
        if(extras == null) {
            return;
        }

        if (extras.containsKey(fromActivity)) {
            activity.fromActivity = extras.getString(fromActivity);
        }
    }
}
