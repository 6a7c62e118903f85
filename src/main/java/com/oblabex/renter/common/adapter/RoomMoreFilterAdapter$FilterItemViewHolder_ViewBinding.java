/*
 * Binds and releases the single radio-button view of a filter option row: the constructor looks
 * the view up by id and stores it on the holder, and unbind clears that reference once.
 */
package com.oblabex.renter.common.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.common.R;
import com.oblabex.renter.common.widget.CancelableRadioButton;

public class RoomMoreFilterAdapter$FilterItemViewHolder_ViewBinding implements Unbinder {
    private RoomMoreFilterAdapter.FilterItemViewHolder target;

    @UiThread
    public RoomMoreFilterAdapter$FilterItemViewHolder_ViewBinding(RoomMoreFilterAdapter.FilterItemViewHolder target, View source) {
        this.target = target;
        // Throws when the layout has no view with this id or the view is not a
        // CancelableRadioButton, so a layout change fails when the row is built rather than later.
        target.button = Utils.findRequiredViewAsType(source, R.id.crb_filter, "field 'button'", CancelableRadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMoreFilterAdapter.FilterItemViewHolder target = this.target;
        // The first unbind sets target to null, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
    }
}
