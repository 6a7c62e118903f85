/*
 * Copies the "Balance" double from a launch bundle into WithDrawalActivity's balance_amount; the
 * object passed in must be that activity.
 */
package com.oblabex.renter.wallet.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

/**
 * Binder for com.oblabex.renter.wallet.view.WithDrawalActivity.
 *
 */
public class WithDrawalActivityBinder implements Binder2 {
    private static final String Balance = "Balance";

    @Override
    public void bind(Object obj, Bundle bd) {
        com.oblabex.renter.wallet.view.WithDrawalActivity t = (com.oblabex.renter.wallet.view.WithDrawalActivity) obj;
        if (bd == null) {
            return;
        }
        // Without the key the field keeps its 0.0 default, so a missing balance disables
        // withdrawal.
        if (bd.containsKey(Balance)) {
            t.balance_amount = bd.getDouble(Balance);
        }

    }
}
