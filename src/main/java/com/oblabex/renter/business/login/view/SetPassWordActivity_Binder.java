/*
 * Reads extra_PhoneNumber from the Antipyretic_Bundle Intent extra into the activity's
 * phoneNumber, but only when that bundle exists.
 */
package com.oblabex.renter.business.login.view;

import android.os.Bundle;

public class SetPassWordActivity_Binder<T extends SetPassWordActivity> {

    public SetPassWordActivity_Binder(T target) {
        Bundle bundle = target.getIntent().getBundleExtra("Antipyretic_Bundle");
        if (bundle != null) {
            target.phoneNumber = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }
    }
}
