/*
 * Fills SetLockPassWordActivity's title, phoneNumber and lock from the nested "Antipyretic_Bundle"
 * intent extra. The two strings are read directly and the lock is cast from a serializable entry.
 * Without the bundle, no field is touched; with it, any missing key assigns null.
 */
package com.oblabex.renter.business.smarthome.view;

import com.oblabex.renter.model.smarthome.SmartHomeLock;

public class SetLockPassWordActivity_Binder<T extends SetLockPassWordActivity> {

    public SetLockPassWordActivity_Binder(T t) {
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.title = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_Title");
        }
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.phoneNumber = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.lock = (SmartHomeLock) t.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_SmartHomeLock");
        }
    }
}
