/*
 * Binder2 for CitySelectActivity: casts the object to that activity and reads nothing from the
 * bundle.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CitySelectActivityBinder implements Binder2 {

    @Override
    public void bind(Object object, Bundle bundle) {
        CitySelectActivity activity = (CitySelectActivity) object;
    }
}
