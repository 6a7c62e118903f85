/*
 * Connects a FilterTrafficSortAdapter row holder to its name text view. The constructor looks up
 * tv_name as a TextView and stores it in mTvName, and unbind() clears that field so the holder
 * stops referring to the view.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class FilterTrafficSortAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private FilterTrafficSortAdapter.ItemViewHolder target;

    public FilterTrafficSortAdapter$ItemViewHolder_ViewBinding(FilterTrafficSortAdapter.ItemViewHolder target,
            View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterTrafficSortAdapter.ItemViewHolder target = this.target;
        // A second unbind() call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
    }
}
