/*
 * Route binder for the wallet screen that casts the target to that activity and reads nothing from
 * the bundle.
 */
package com.oblabex.renter.wallet.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class MyWallentActivityBinder implements Binder2 {
    @Override
    public void bind(Object target, Bundle param) {
        MyWallentActivity activity = (MyWallentActivity) target;
    }
}
