/*
 * Copies the "orderId" string from a launch Bundle into an AddEvaluationActivity's orderId field,
 * taking the target as a plain Object and casting it.
 */
package com.oblabex.renter.business.evaluate.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class AddEvaluationActivityBinder implements Binder2 {
    private static final String orderId = "orderId";

    @Override
    public void bind(Object target, Bundle extras) {
        AddEvaluationActivity substitute = (AddEvaluationActivity)target;
        if (extras!=null) {
            // A null Bundle or a missing key leaves the field at whatever value it already held.
            if(extras.containsKey(orderId)) substitute.orderId = extras.getString(orderId);


        }
    }
}
