/*
 * Route binder for TradeRecordActivity; it reads no arguments, so binding only casts the target.
 */
package com.oblabex.renter.wallet.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class TradeRecordActivityBinder implements Binder2 {
    @Override
    public void bind(Object target, Bundle args) {
        TradeRecordActivity activity = (TradeRecordActivity) target;

    }
}
