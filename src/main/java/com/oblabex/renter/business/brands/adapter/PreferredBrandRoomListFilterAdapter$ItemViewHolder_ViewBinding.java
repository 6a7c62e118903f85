/*
 * Binds the crb_filter view of a text filter row to its CancelableRadioButton field, and unbinds
 * it. Construction does the lookup; unbind() may run once, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CancelableRadioButton;

public class PreferredBrandRoomListFilterAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PreferredBrandRoomListFilterAdapter.ItemViewHolder target;

    public PreferredBrandRoomListFilterAdapter$ItemViewHolder_ViewBinding(PreferredBrandRoomListFilterAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // The typed lookup fails at construction if the layout lacks crb_filter or holds a view of
        // another type there.
        target.crbFilter = Utils.findRequiredViewAsType(source, R.id.crb_filter, "field 'crbFilter'", CancelableRadioButton.class);
    }

    @Override
    public void unbind() {
        PreferredBrandRoomListFilterAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.crbFilter = null;
    }
}
