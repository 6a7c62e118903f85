/*
 * Copies launch arguments from a Bundle into VerifySMSCodeActivity's @Arg fields, using the same
 * four key strings as the activity's annotations and VerifySMSCodeRouter. A null bundle changes
 * nothing, and each absent key leaves its field at its previous value.
 */
package com.oblabex.renter.business.smarthome.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.model.smarthome.SmartHomeLock;

public class VerifySMSCodeActivityBinder implements Binder2 {
    private static final String Title = "Title";
    private static final String PhoneNumber = "PhoneNumber";
    private static final String Type = "Type";
    private static final String SmartHomeLock = "SmartHomeLock";

    @Override
    public void bind(Object target, Bundle bundle) {
        VerifySMSCodeActivity dst = (VerifySMSCodeActivity)target;
        if (bundle != null) {
            if (bundle.containsKey(Title)) {
                dst.title = bundle.getString(Title);
            }
            if (bundle.containsKey(PhoneNumber)) {
                dst.phone_number = bundle.getString(PhoneNumber);
            }
            if (bundle.containsKey(Type)) {
                dst.type = bundle.getString(Type);
            }
            if (bundle.containsKey(SmartHomeLock)) {
                // The value stored under this key must be a SmartHomeLock, or this cast throws
                // ClassCastException.
                dst.smartHomeLock = (SmartHomeLock)bundle.getSerializable(SmartHomeLock);
            }
        }
    }
}
