/*
 * Binder2 for CustomRequireOneActivity: it casts the target but reads nothing from the bundle, so
 * no arguments are bound.
 */
package com.oblabex.renter.custom.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CustomRequireOneActivityBinder implements Binder2 {

    @Override
    public void bind(Object target, Bundle bundle) {
        CustomRequireOneActivity activity = (CustomRequireOneActivity) target;
    }
}
