package com.oblabex.renter.component.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.ArgsBinder;

public class NavigationActivityBinder implements ArgsBinder {

    @Override
    public void bind(Object o, Bundle savedInstanceState) {
        NavigationActivity t = (NavigationActivity) o;
    }
}
