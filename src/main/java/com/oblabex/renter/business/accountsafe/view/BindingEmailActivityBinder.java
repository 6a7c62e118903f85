/*
 * Route binder for BindingEmailActivity; bind only casts the target and reads nothing from the
 * bundle.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class BindingEmailActivityBinder implements Binder2 {

    @Override
    public void bind(Object target, Bundle bundle) {
        BindingEmailActivity bindingEmailActivity = (BindingEmailActivity) target;
    }

}
