/*
 * Builds a navigation request for the "/evaluation/addevaluation" path, with newBuilder as the
 * entry point and setOrderId attaching the order id under the "orderId" key that
 * AddEvaluationActivityBinder reads.
 */
package com.oblabex.renter.business.evaluate.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class AddEvaluationRouter {
    public static AddEvaluationRouterBuilder newBuilder(){
        return new AddEvaluationRouterBuilder();
    }
    public static class AddEvaluationRouterBuilder extends ActivityBuilder<AddEvaluationRouterBuilder>{
        AddEvaluationRouterBuilder() {
            super("/evaluation/addevaluation");
        }
        /**
         * Returns this builder so calls can be chained before build.
         */
        public AddEvaluationRouterBuilder setOrderId(String orderId) {
            super.arg("orderId", orderId);
            return this;
        }
    }
}
