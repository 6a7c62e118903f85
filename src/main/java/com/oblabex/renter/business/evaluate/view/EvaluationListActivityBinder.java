/*
 * Copies the "orderId" string from a launch Bundle into an EvaluationListActivity's orderId field,
 * casting the Object target.
 */
package com.oblabex.renter.business.evaluate.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class EvaluationListActivityBinder implements Binder2 {
    private static final String orderId = "orderId";

    @Override
    public void bind(Object target, Bundle extras) {
        EvaluationListActivity substitute = (EvaluationListActivity)target;
        if (extras!=null) {
            // A null Bundle or an absent key leaves orderId unchanged, which is then null for a
            // fresh activity.
            if(extras.containsKey(orderId)) substitute.orderId = extras.getString(orderId);


        }
    }
}
