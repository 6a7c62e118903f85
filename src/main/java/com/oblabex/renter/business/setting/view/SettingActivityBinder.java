/*
 * Binder2 hook for SettingActivity. It casts the target and reads nothing from the bundle.
 */
package com.oblabex.renter.business.setting.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class SettingActivityBinder implements Binder2 {
  @Override public void bind(Object target, Bundle bundle) {
    SettingActivity _target = (SettingActivity) target;
  }
}
