/*
 * Copies orderId, evaluationDesc and prizeUrl from a launch Bundle into the matching
 * EvaluationSuccessActivity fields, casting the Object target first.
 */
package com.oblabex.renter.business.evaluate.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class EvaluationSuccessActivityBinder implements Binder2 {
    private static final String orderId = "orderId";

    private static final String evaluationDesc = "evaluationDesc";

    private static final String prizeUrl = "prizeUrl";

    @Override
    public void bind(Object target, Bundle extras) {
        EvaluationSuccessActivity substitute = (EvaluationSuccessActivity)target;
        if (extras!=null) {
            // Each key is checked on its own, so any subset may be passed; a null Bundle or an
            // absent key leaves that field as it was.
            if(extras.containsKey(orderId)) substitute.orderId = extras.getString(orderId);


            if(extras.containsKey(evaluationDesc)) substitute.evaluationDesc = extras.getString(evaluationDesc);


            if(extras.containsKey(prizeUrl)) substitute.prizeUrl = extras.getString(prizeUrl);


        }
    }
}
