/*
 * Binds route arguments into ScheduleHistoryActivity; it only casts the target and sets no fields,
 * so a target of any other type throws ClassCastException.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class ScheduleHistoryActivityBinder implements Binder2 {
    @Override
    public void bind(final Object target, Bundle extra) {
        final ScheduleHistoryActivity host = (ScheduleHistoryActivity) target;
    }
}
