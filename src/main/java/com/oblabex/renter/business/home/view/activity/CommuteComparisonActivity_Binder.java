/*
 * Copies the "extra_ids" integer list from the intent's Antipyretic bundle into the activity's
 * extraIds, and leaves it untouched when that bundle is absent.
 */
package com.oblabex.renter.business.home.view.activity;

public class CommuteComparisonActivity_Binder<T extends CommuteComparisonActivity> {

    public CommuteComparisonActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.extraIds = target.getIntent().getBundleExtra("Antipyretic_Bundle").getIntegerArrayList("extra_ids");
        }
    }
}
