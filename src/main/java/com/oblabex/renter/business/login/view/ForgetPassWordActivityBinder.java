/*
 * Copies the "Title" and "PhoneNumber" route arguments from a Bundle into the activity's fields. A
 * null bundle or a missing key leaves the field unchanged, while a key holding a non-string value
 * sets the field to null, because getString returns null for it.
 */
package com.oblabex.renter.business.login.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class ForgetPassWordActivityBinder implements Binder2 {
    private final static String Title = "Title";
    private final static String PhoneNumber = "PhoneNumber";

    @Override
    public void bind(Object target, Bundle args) {
        // Any other target type fails here with a ClassCastException.
        ForgetPassWordActivity sourceTargetPatcher = (ForgetPassWordActivity) target;
        if (args != null) {
            if (args.containsKey(Title)) {
                sourceTargetPatcher.title = args.getString(Title);
            }

            if (args.containsKey(PhoneNumber)) {
                sourceTargetPatcher.phone_number = args.getString(PhoneNumber);
            }

        }
    }
}
