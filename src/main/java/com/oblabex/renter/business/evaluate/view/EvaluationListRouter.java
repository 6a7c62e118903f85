/*
 * Builds a navigation request for the "/evaluation/evaluationlist" path; setOrderId stores the
 * order id under "orderId", the key EvaluationListActivityBinder copies into the activity.
 */
package com.oblabex.renter.business.evaluate.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class EvaluationListRouter {
    public static EvaluationListRouterBuilder newBuilder(){
        return new EvaluationListRouterBuilder();
    }
    public static class EvaluationListRouterBuilder extends ActivityBuilder<EvaluationListRouterBuilder>{
        EvaluationListRouterBuilder() {
            super("/evaluation/evaluationlist");
        }
        /**
         * Returns this builder, so EvaluationSuccessActivity can chain build and navigate onto it.
         */
        public EvaluationListRouterBuilder setOrderId(String orderId) {
            super.arg("orderId", orderId);
            return this;
        }
    }
}
