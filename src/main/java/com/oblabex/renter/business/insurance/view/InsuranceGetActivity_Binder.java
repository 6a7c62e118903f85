/*
 * Copies the tradeLogIds query parameter from the launch intent's data URI, and does nothing when
 * there is no URI.
 */
package com.oblabex.renter.business.insurance.view;

public class InsuranceGetActivity_Binder<T extends InsuranceGetActivity> {
    public InsuranceGetActivity_Binder(T target) {
        if (target.getIntent().getData() != null) {
            target.tradeLogIds = target.getIntent().getData().getQueryParameter("tradeLogIds");
        }
    }
}
