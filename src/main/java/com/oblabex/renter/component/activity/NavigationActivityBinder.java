/*
 * Casts the target to NavigationActivity but copies nothing from the Bundle, since that activity
 * has no @Arg fields.
 */
package com.oblabex.renter.component.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class NavigationActivityBinder implements Binder2 {

    @Override
    public void bind(Object o, Bundle savedInstanceState) {
        NavigationActivity t = (NavigationActivity) o;
    }
}
