/*
 * Copies the extra_brandId string from the Antipyretic_Bundle intent extra into evaluationId, and
 * leaves the field untouched when that bundle is absent.
 */
package com.oblabex.renter.business.brands.view;

public class PreferredBrandOfficialReviewsActivity_Binder<T extends PreferredBrandOfficialReviewsActivity> {
    public PreferredBrandOfficialReviewsActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.evaluationId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_brandId");
        }
    }
}
