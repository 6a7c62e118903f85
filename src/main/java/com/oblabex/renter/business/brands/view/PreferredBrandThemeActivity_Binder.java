/*
 * Copies the "extra_Id" string from the "Antipyretic_Bundle" bundle extra into the activity's
 * brandId; when that bundle is absent, brandId stays unchanged.
 */
package com.oblabex.renter.business.brands.view;

import android.os.Bundle;

public class PreferredBrandThemeActivity_Binder<T extends PreferredBrandThemeActivity> {

    public PreferredBrandThemeActivity_Binder(final T target) {
        Bundle extras = target.getIntent().getBundleExtra("Antipyretic_Bundle");
        if (extras != null) {
            target.brandId = extras.getString("extra_Id");
        }
    }
}
