/*
 * Fills VerifySMSCodeActivity's title, phoneNumber, type and lock from the nested
 * "Antipyretic_Bundle" intent extra. It needs the activity's intent to be set and the fields to be
 * visible in this package. If the bundle is absent, each check fails and the fields stay
 * unchanged. If a key is absent, only that field becomes null.
 */
package com.oblabex.renter.business.smarthome.view;

import com.oblabex.renter.model.smarthome.SmartHomeLock;

public class VerifySMSCodeActivity_Binder<T extends VerifySMSCodeActivity> {

    public VerifySMSCodeActivity_Binder(T t) {
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.title = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_Title");
        }
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.phoneNumber = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.type = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_Type");
        }
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.lock = (SmartHomeLock) t.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_SmartHomeLock");
        }
    }
}
