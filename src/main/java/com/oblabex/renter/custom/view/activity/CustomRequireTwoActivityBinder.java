/*
 * Binder2 that copies two serialized FilterItemsVo extras, all filter items and selected filter
 * items, from a bundle into a CustomRequireTwoActivity through its setters.
 */
package com.oblabex.renter.custom.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.common.model.FilterItemsVo;

public class CustomRequireTwoActivityBinder implements Binder2 {

    /**
     * These key strings have to match the extras the caller puts in the bundle, or nothing is
     * bound.
     */
    private static final String select_filter_items = "select_filter_items";
    private static final String all_filter_items = "all_filter_items";

    @Override
    public void bind(Object target, Bundle bundle) {
        CustomRequireTwoActivity activity = (CustomRequireTwoActivity) target;
        // With a null bundle neither setter runs.
        if (bundle == null) {
            return;
        }
        // Each key is checked on its own, so a bundle holding only one of them sets only that
        // field and leaves the other as it was.
        if (bundle.containsKey(all_filter_items)) {
            activity.setAllFilterItemsVo((FilterItemsVo) bundle.getSerializable(all_filter_items));
        }
        if (bundle.containsKey(select_filter_items)) {
            activity.setSelectedFilterItemsVo((FilterItemsVo) bundle.getSerializable(select_filter_items));
        }
    }
}
