/*
 * Connects an AreaAdapter row holder to its one text view: the constructor looks it up by R.id.tv
 * and stores it in the holder's tv field, and unbind() clears that field again.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class AreaAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AreaAdapter.MyViewHolder target;

    public AreaAdapter$MyViewHolder_ViewBinding(AreaAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        AreaAdapter.MyViewHolder target = this.target;
        // Clearing target below makes a second unbind() fail here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
    }
}
