/*
 * Copies the "WaterRecord" value from a launch bundle into TradeRecordDetailActivity's waterRecord
 * field; the object passed in must be that activity, or the cast throws.
 */
package com.oblabex.renter.wallet.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

/**
 * Binder for com.oblabex.renter.wallet.view.TradeRecordDetailActivity.
 *
 */
public class TradeRecordDetailActivityBinder implements Binder2 {
    private static final String WaterRecord = "WaterRecord";

    @Override
    public void bind(Object obj, Bundle bd) {
        com.oblabex.renter.wallet.view.TradeRecordDetailActivity t = (com.oblabex.renter.wallet.view.TradeRecordDetailActivity) obj;
        // With no bundle the field keeps its prior value, which is null for a fresh activity.
        if (bd == null) {
            return;
        }
        // The key check leaves the field untouched when the argument was never supplied.
        if (bd.containsKey(WaterRecord)) {
            t.waterRecord = (com.oblabex.renter.wallet.data.model.WaterRecord)bd.getSerializable(WaterRecord);
        }

    }
}
