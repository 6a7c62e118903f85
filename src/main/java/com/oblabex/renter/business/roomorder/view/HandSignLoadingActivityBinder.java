/*
 * Copies the route arguments orderId, orderType and from out of a Bundle into the matching
 * HandSignLoadingActivity fields.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class HandSignLoadingActivityBinder implements Binder2 {
    private static final String orderId = "orderId";
    private static final String orderType = "orderType";
    private static final String from = "from";

    @Override
    public void bind(Object target, Bundle bundle) {
        HandSignLoadingActivity realTarget = (HandSignLoadingActivity) target;

        // A null bundle or an absent key leaves the field unchanged. A missing orderId therefore
        // stays null, and the activity's empty check closes the screen.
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
