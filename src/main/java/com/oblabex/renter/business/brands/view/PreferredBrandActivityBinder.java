package com.oblabex.renter.business.brands.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.ArgsBinder;

public class PreferredBrandActivityBinder implements ArgsBinder {

    @Override
    public void bind(Object target, Bundle arguments) {
        PreferredBrandActivity activity = (PreferredBrandActivity) target;

    }

}
