/*
 * Copies brandId for PreferredBrandHomeActivity from the 'extra_brandId' value inside the intent's
 * 'Antipyretic_Bundle' extra; a missing bundle leaves the field untouched.
 */
package com.oblabex.renter.business.brands.view;

import android.content.Intent;
import android.os.Bundle;

/**
 * AUTO GENERATED
 */
public class PreferredBrandHomeActivity_Binder<T extends PreferredBrandHomeActivity> {

    public PreferredBrandHomeActivity_Binder(T target) {
        Intent intent = target.getIntent();
        Bundle bundle;
        if ((bundle = intent.getBundleExtra("Antipyretic_Bundle")) != null) {
            target.brandId = bundle.getString("extra_brandId");
        }
    }
}
