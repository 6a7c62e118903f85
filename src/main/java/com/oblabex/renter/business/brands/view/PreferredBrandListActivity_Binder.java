/*
 * Copies the serialized 'extra_PreferredBrand' entry of the intent's 'Antipyretic_Bundle' extra
 * into the target's preferredBrand, and leaves the field unchanged when that bundle is absent.
 */
package com.oblabex.renter.business.brands.view;

import com.oblabex.renter.model.brands.RespPreferredBrand;

public class PreferredBrandListActivity_Binder<T extends PreferredBrandListActivity> {

    public PreferredBrandListActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.preferredBrand = (RespPreferredBrand) target.getIntent().getBundleExtra
                    ("Antipyretic_Bundle").getSerializable("extra_PreferredBrand");
        }
    }
}
