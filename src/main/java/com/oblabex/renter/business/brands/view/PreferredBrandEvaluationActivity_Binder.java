/*
 * Copies brandId into the target from the 'extra_brandId' entry of the intent's
 * 'Antipyretic_Bundle' extra; without that bundle the field is left unchanged.
 */
package com.oblabex.renter.business.brands.view;

import android.content.Intent;
import android.os.Bundle;

/**
 * AUTO GENERATED
 */
public class PreferredBrandEvaluationActivity_Binder<T extends PreferredBrandEvaluationActivity> {

    public PreferredBrandEvaluationActivity_Binder(T target) {
        Intent intent = target.getIntent();
        Bundle bundle;
        if ((bundle = intent.getBundleExtra("Antipyretic_Bundle")) != null) {
            target.brandId = bundle.getString("extra_brandId");
        }
    }
}
