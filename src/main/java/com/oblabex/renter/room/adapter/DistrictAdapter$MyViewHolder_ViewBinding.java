/*
 * Binding helper for DistrictAdapter$MyViewHolder. The constructor fetches the view with id tv
 * from source as a TextView through Utils; when that view is absent or is not a TextView, Utils
 * throws with a message that names "field 'tv'".
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class DistrictAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DistrictAdapter$MyViewHolder target;

    @UiThread
    public DistrictAdapter$MyViewHolder_ViewBinding(DistrictAdapter$MyViewHolder target, View source) {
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
