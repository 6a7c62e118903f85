/*
 * Implements the route-argument binding hook for PreferredBrandActivity; it casts the target and
 * reads nothing from the Bundle.
 */
package com.oblabex.renter.business.brands.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class PreferredBrandActivityBinder implements Binder2 {

    @Override
    public void bind(Object target, Bundle arguments) {
        PreferredBrandActivity activity = (PreferredBrandActivity) target;

    }

}
