/*
 * Copies the serialized WaterRecord stored under "extra_WaterRecord" in the intent's
 * "Antipyretic_Bundle" extra into the activity's waterRecord field, and leaves the field untouched
 * when that bundle is absent.
 */
package com.oblabex.renter.business.wallet.view;

import com.oblabex.renter.model.wallet.WaterRecord;

public class TradeRecordDetailActivity_Binder<T extends TradeRecordDetailActivity> {
    public TradeRecordDetailActivity_Binder(T t) {
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.waterRecord = (WaterRecord) t.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_WaterRecord");
        }
    }
}
