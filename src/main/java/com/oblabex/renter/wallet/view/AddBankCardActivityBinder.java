/*
 * Restores AddBankCardActivity.fromActivity from a saved Bundle under the key "from"; a null
 * bundle or absent key leaves the field as it was.
 */
package com.oblabex.renter.wallet.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class AddBankCardActivityBinder implements Binder2 {

    @Override
    public void bind(Object target, Bundle savedInstanceState) {
        AddBankCardActivity activity = (AddBankCardActivity) target;
        if (savedInstanceState != null && savedInstanceState.containsKey(from)) {
            activity.fromActivity = savedInstanceState.getString(from);
        }

    }

    private static final String from = "from";
}
