/*
 * Fills a BillDetailActivity's orderId, billId and fromActivity fields from string keys of a
 * Bundle, skipping absent keys and a null bundle.
 */
package com.oblabex.renter.business.billpay.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class BillDetailActivityBinder implements Binder2 {

    private static final String orderId = "orderId";
    private static final String billId = "billId";
    private static final String activity_name = "activity_name";

    @Override
    public void bind(Object target, Bundle bundle) {
        BillDetailActivity activity = (BillDetailActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(orderId)) {
                activity.orderId = bundle.getString(orderId);
            }
            if (bundle.containsKey(billId)) {
                activity.billId = bundle.getString(billId);
            }
            // fromActivity is read from the key activity_name, not from a key named fromActivity,
            // so callers must put the value under that key.
            if (bundle.containsKey(activity_name)) {
                activity.fromActivity = bundle.getString(activity_name);
            }
        }
    }
}
