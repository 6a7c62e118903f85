/*
 * Builds navigation to the "/evaluation/success" route. Each chained setter stores one string
 * extra under a fixed key and returns the same builder, so calls can be strung together before
 * navigating.
 */
package com.oblabex.renter.business.evaluate.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * EvaluationSuccess Router.
 * <p>
 * path: /evaluation/success
 */
public class EvaluationSuccessRouter {
    /**
     * Each call returns a new builder, so extras set for one navigation don't carry over to the
     * next.
     */
    public static EvaluationSuccessBuilder newBuilder() {
        return new EvaluationSuccessBuilder();
    }

    public static class EvaluationSuccessBuilder extends ActivityBuilder<EvaluationSuccessBuilder> {

        /**
         * Package-private, so code outside this package must start from newBuilder.
         */
        EvaluationSuccessBuilder() {
            super("/evaluation/success");
        }

        /**
         * 评价描述
         * <p>
         * key:evaluationDesc
         */
        public EvaluationSuccessBuilder withEvaluationDesc(String evaluationDesc) {
            super.putString("evaluationDesc", evaluationDesc);
            return this;
        }

        /**
         * 订单ID
         * <p>
         * key:orderId
         */
        public EvaluationSuccessBuilder withOrderId(String orderId) {
            super.putString("orderId", orderId);
            return this;
        }

        /**
         * 奖品url
         * <p>
         * key:prizeUrl
         */
        public EvaluationSuccessBuilder withPrizeUrl(String prizeUrl) {
            super.putString("prizeUrl", prizeUrl);
            return this;
        }

    }
}
