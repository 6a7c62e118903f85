/*
 * Binds a StationAdapter$MyViewHolder to a row view. The constructor requires a TextView with id
 * tv in the source view, and unbind first checks that a target is set.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class StationAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private StationAdapter$MyViewHolder target;

    @UiThread
    public StationAdapter$MyViewHolder_ViewBinding(StationAdapter$MyViewHolder target, View source) {
        // The lookup fails with a message naming field 'tv' if the view is absent or not a
        // TextView.
        TextView textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
