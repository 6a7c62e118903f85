/*
 * Sets OrderListActivity.fromActivity from the Bundle key of the same name, and leaves it
 * untouched when the bundle is null or lacks that key.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class OrderListActivityBinder implements Binder2 {
    private static final String fromActivity = "fromActivity";

    @Override
    public void bind(Object target, Bundle bundle) {
        OrderListActivity realTarget = (OrderListActivity) target;

        if (bundle != null) {
            if (bundle.containsKey(fromActivity)) {
                realTarget.fromActivity = bundle.getString(fromActivity);
            }
        }
    }
}
