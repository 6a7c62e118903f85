/*
 * Copies resultCode from the intent's Antipyretic_Bundle extra into the target activity, leaving
 * the field as it is when that bundle is absent.
 */
package com.oblabex.renter.business.login.view;

public class LoginInvalidActivity_Binder<T extends LoginInvalidActivity> {
    public LoginInvalidActivity_Binder(T target) {

        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.resultCode = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_ResultCode");
        }

    }
}
