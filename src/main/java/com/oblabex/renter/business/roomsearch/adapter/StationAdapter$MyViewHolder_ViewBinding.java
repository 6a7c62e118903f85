/*
 * Looks up the single TextView with id tv in the source view and stores it in
 * StationAdapter.MyViewHolder.tv. unbind sets the field to null and throws IllegalStateException
 * if called a second time.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class StationAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private StationAdapter.MyViewHolder target;

    public StationAdapter$MyViewHolder_ViewBinding(StationAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The lookup throws if tv is missing or is not a TextView.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        StationAdapter.MyViewHolder target = this.target;
        // Because the target field is nulled below, a repeated unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
    }
}
