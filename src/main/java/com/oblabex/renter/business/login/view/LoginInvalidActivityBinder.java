/*
 * Copies the code and msg entries of a route argument bundle into a LoginInvalidActivity's fields.
 * A null bundle or a missing key leaves the field unchanged, and any other target type fails the
 * cast.
 */
package com.oblabex.renter.business.login.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class LoginInvalidActivityBinder implements Binder2 {

    private static final String code = "code";
    private static final String msg = "msg";

  @Override
  public void bind(Object target, Bundle arguments) {
        LoginInvalidActivity activity = ((LoginInvalidActivity) target);

    if (arguments != null) {
        if (arguments.containsKey(code)) {
            activity.code = arguments.getString(code);
        }
        if (arguments.containsKey(msg)) {
            activity.msg = arguments.getString(msg);
        }
    }
  }
}
