/*
 * Connects a DistrictAdapter row holder to its one text view: the constructor looks it up by
 * R.id.tv and stores it in the holder's tv field, and unbind() clears it.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class DistrictAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DistrictAdapter.MyViewHolder target;

    public DistrictAdapter$MyViewHolder_ViewBinding(DistrictAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        DistrictAdapter.MyViewHolder target = this.target;
        // Calling unbind() twice throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
    }
}
