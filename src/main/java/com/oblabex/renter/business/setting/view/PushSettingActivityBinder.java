/*
 * bind casts the activity to PushSettingActivity and reads nothing from the bundle.
 */
package com.oblabex.renter.business.setting.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class PushSettingActivityBinder implements Binder2 {
    @Override
    public void bind(Object activity, Bundle bundle) {
        PushSettingActivity pushSettingActivity = (PushSettingActivity)activity;
    }
}
