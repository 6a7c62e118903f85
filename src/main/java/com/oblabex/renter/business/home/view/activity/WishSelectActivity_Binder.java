/*
 * Copies the parcelable list under "extra_data" from the intent's bundle extra into wishHistories;
 * without that bundle the field stays null.
 */
package com.oblabex.renter.business.home.view.activity;

public class WishSelectActivity_Binder<T extends WishSelectActivity> {
    public WishSelectActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.wishHistories = target.getIntent().getBundleExtra("Antipyretic_Bundle").getParcelableArrayList("extra_data");
        }
    }
}
