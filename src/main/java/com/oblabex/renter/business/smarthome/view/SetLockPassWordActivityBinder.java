/*
 * Copies routing arguments from a Bundle into SetLockPassWordActivity's @Arg fields;
 * RouteTable.inject relies on this during onCreate.
 */
package com.oblabex.renter.business.smarthome.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.model.smarthome.SmartHomeLock;

public class SetLockPassWordActivityBinder implements Binder2 {
    private static final String PhoneNumber = "PhoneNumber";
    private static final String SmartHomeLock = "SmartHomeLock";
    private static final String Title = "Title";

    @Override
    public void bind(Object obj, Bundle bundle) {
        SetLockPassWordActivity setLockPassWordActivity = (SetLockPassWordActivity) obj;
        // A null bundle or a missing key leaves the matching field unchanged, so smartHomeLock
        // stays null when it is absent.
        if (bundle != null) {
            if (bundle.containsKey("Title")) {
                setLockPassWordActivity.title = bundle.getString("Title");
            }
            if (bundle.containsKey(PhoneNumber)) {
                setLockPassWordActivity.phone_number = bundle.getString(PhoneNumber);
            }
            if (bundle.containsKey(SmartHomeLock)) {
                // The lock is read as a Serializable and cast, so a value of another type stored
                // under this key throws ClassCastException.
                setLockPassWordActivity.smartHomeLock = (SmartHomeLock) bundle.getSerializable(SmartHomeLock);
            }
        }
    }
}
