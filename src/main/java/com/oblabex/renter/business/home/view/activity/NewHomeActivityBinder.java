/*
 * Copies three route arguments from a Bundle into NewHomeActivity's wish, bottom and tab index
 * fields. Each key is checked before reading, so an absent key leaves the field's default
 * (wishIndex -1, the others 0), and a null bundle changes nothing. The key strings match the
 * activity's @Arg names.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class NewHomeActivityBinder implements Binder2 {
    private static final String extra_tab_index = "extra_tab_index";
    private static final String push_index = "push_index";
    private static final String push_wish_index = "push_wish_index";

    @Override
    public void bind(Object obj, Bundle bundle) {
        // The cast throws ClassCastException for any object that is not a NewHomeActivity.
        NewHomeActivity newHomeActivity = (NewHomeActivity) obj;
        if (bundle != null) {
            if (bundle.containsKey(push_wish_index)) {
                newHomeActivity.wishIndex = bundle.getInt(push_wish_index);
            }
            if (bundle.containsKey(push_index)) {
                newHomeActivity.bottomIndex = bundle.getInt(push_index);
            }
            if (bundle.containsKey(extra_tab_index)) {
                newHomeActivity.tabIndex = bundle.getInt(extra_tab_index);
            }
        }
    }
}
