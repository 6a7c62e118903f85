/*
 * Copies the "lendId" string extra into PeriodRecodDetailActivity.lendId when it is present; null
 * extras or a missing key leave the field unchanged.
 */
package com.oblabex.renter.business.creditrent.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class PeriodRecodDetailActivityBinder implements Binder2 {
    private static final String lendId = "lendId";
    @Override
    public void bind(Object javaObj, Bundle extras) {
        PeriodRecodDetailActivity activity = (PeriodRecodDetailActivity) javaObj;
        if(extras == null) {
            return;
        }

        if (extras.containsKey(lendId)) {
            activity.lendId = extras.getString(lendId);
        }
    }
}
