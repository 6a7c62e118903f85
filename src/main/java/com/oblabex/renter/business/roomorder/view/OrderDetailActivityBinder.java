/*
 * Fills OrderDetailActivity's fromActivity, orderId and orderType fields from a Bundle whose keys
 * match the field names.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class OrderDetailActivityBinder implements Binder2 {
    private static final String fromActivity = "fromActivity";
    private static final String orderId = "orderId";
    private static final String orderType = "orderType";

    @Override
    public void bind(Object target, Bundle bundle) {
        OrderDetailActivity realTarget = (OrderDetailActivity) target;

        // Only keys that are present are copied; a null bundle or a missing key keeps the field's
        // current value. getString stores null for a key mapped to a non-string value.
        if (bundle != null) {
            if (bundle.containsKey(fromActivity)) {
                realTarget.fromActivity = bundle.getString(fromActivity);
            }
            if (bundle.containsKey(orderId)) {
                realTarget.orderId = bundle.getString(orderId);
            }
            if (bundle.containsKey(orderType)) {
                realTarget.orderType = bundle.getString(orderType);
            }
        }
    }
}
