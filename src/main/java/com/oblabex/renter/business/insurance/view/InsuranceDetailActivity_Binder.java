/*
 * Copies the insuId query parameter from the launching intent's data URI into the target, and does
 * nothing when there is no URI.
 */
package com.oblabex.renter.business.insurance.view;

public class InsuranceDetailActivity_Binder<T extends InsuranceDetailActivity> {
    public InsuranceDetailActivity_Binder(T target) {
        if (target.getIntent().getData() != null) {
            target.insuId = target.getIntent().getData().getQueryParameter("insuId");
        }
    }
}
