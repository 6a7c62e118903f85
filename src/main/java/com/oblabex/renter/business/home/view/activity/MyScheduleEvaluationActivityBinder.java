/*
 * Binder2 for MyScheduleEvaluationActivity: casts the object to that activity, throwing
 * ClassCastException for any other type, and reads nothing from the bundle.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class MyScheduleEvaluationActivityBinder implements Binder2 {

    @Override
    public void bind(Object object, Bundle bundle) {
        MyScheduleEvaluationActivity activity = (MyScheduleEvaluationActivity) object;
    }
}
