/*
 * Binding helper for FilterAreAdapter$ItemViewHolder. The constructor fetches the view with id
 * radio from source as a CancelableRadioButton through Utils, which throws with a message that
 * names "field 'mRadio'" if the view is missing or has a different type.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.common.widget.CancelableRadioButton;
import com.oblabex.renter.room.R;

public class FilterAreAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private FilterAreAdapter$ItemViewHolder target;

    @UiThread
    public FilterAreAdapter$ItemViewHolder_ViewBinding(FilterAreAdapter$ItemViewHolder target, View source) {
        CancelableRadioButton radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mRadio'",
                CancelableRadioButton.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        // A call made while no target is held fails with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
