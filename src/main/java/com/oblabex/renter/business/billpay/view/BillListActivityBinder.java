/*
 * Fills a BillListActivity's tabPostion, currentOrderId and fromActivity fields from a Bundle,
 * leaving a field alone when its key is absent or the bundle is null.
 */
package com.oblabex.renter.business.billpay.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class BillListActivityBinder implements Binder2 {

    private static final String tab_pos = "tab_pos";
    private static final String order_id = "order_id";
    private static final String activity_name = "activity_name";

    @Override
    public void bind(Object target, Bundle bundle) {
        BillListActivity activity = (BillListActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(tab_pos)) {
                // tab_pos is read as an int. If the stored value is not an int, getInt returns 0
                // rather than throwing.
                activity.tabPostion = bundle.getInt(tab_pos);
            }
            if (bundle.containsKey(order_id)) {
                activity.currentOrderId = bundle.getString(order_id);
            }
            if (bundle.containsKey(activity_name)) {
                activity.fromActivity = bundle.getString(activity_name);
            }
        }
    }
}
