/*
 * Copies orderId, orderType and from out of a Bundle into the matching QBBLoadingActivity fields.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class QBBLoadingActivityBinder implements Binder2 {
    private static final String orderId = "orderId";
    private static final String orderType = "orderType";
    private static final String from = "from";

    @Override
    public void bind(Object target, Bundle bundle) {
        QBBLoadingActivity realTarget = (QBBLoadingActivity) target;

        // Each key is copied only when present. With a null bundle nothing changes, and orderId
        // stays null, which onCreate treats as no order.
        if (bundle != null) {
            if (bundle.containsKey(orderId)) {
                realTarget.orderId = bundle.getString(orderId);
            }
            if (bundle.containsKey(orderType)) {
                realTarget.orderType = bundle.getString(orderType);
            }
            if (bundle.containsKey(from)) {
                realTarget.from = bundle.getString(from);
            }
        }
    }
}
