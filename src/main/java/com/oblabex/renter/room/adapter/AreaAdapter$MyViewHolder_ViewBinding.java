/*
 * Binding helper for AreaAdapter$MyViewHolder. The constructor looks up the view with id tv under
 * source as a TextView through Utils, which throws and names "field 'tv'" if that view is missing
 * or has another type.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class AreaAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AreaAdapter$MyViewHolder target;

    @UiThread
    public AreaAdapter$MyViewHolder_ViewBinding(AreaAdapter$MyViewHolder target, View source) {
        TextView tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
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
