/*
 * Fills an AddBillActivity's orderId, title, fromActivity and hwKeyId fields from same-named
 * string keys of a Bundle; a null bundle changes nothing.
 */
package com.oblabex.renter.business.billpay.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class AddBillActivityBinder implements Binder2 {

    private static final String orderId = "orderId";
    private static final String title = "title";
    private static final String fromActivity = "fromActivity";
    private static final String hwKeyId = "hwKeyId";

    @Override
    public void bind(Object target, Bundle bundle) {
        // Throws ClassCastException if target is any other type.
        AddBillActivity activity = (AddBillActivity) target;
        if (bundle != null) {
            // containsKey is checked first so that a missing key leaves the field at its prior
            // value, instead of the null that getString would return.
            if (bundle.containsKey(orderId)) {
                activity.orderId = bundle.getString(orderId);
            }
            if (bundle.containsKey(title)) {
                activity.title = bundle.getString(title);
            }
            if (bundle.containsKey(fromActivity)) {
                activity.fromActivity = bundle.getString(fromActivity);
            }
            if (bundle.containsKey(hwKeyId)) {
                activity.hwKeyId = bundle.getString(hwKeyId);
            }
        }
    }
}
