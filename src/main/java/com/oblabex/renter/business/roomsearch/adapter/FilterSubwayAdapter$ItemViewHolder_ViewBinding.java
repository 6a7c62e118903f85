/*
 * Connects a FilterSubwayAdapter row holder to its radio button. The constructor finds id radio as
 * a CancelableRadioButton and keeps it in mRadio, failing at once if the layout lacks it, and
 * unbind() drops the reference.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CancelableRadioButton;

public class FilterSubwayAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private FilterSubwayAdapter.ItemViewHolder target;

    public FilterSubwayAdapter$ItemViewHolder_ViewBinding(FilterSubwayAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.mRadio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mRadio'", CancelableRadioButton.class);
    }

    @Override
    public void unbind() {
        FilterSubwayAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind() throw.
        this.target = null;

        target.mRadio = null;
    }
}
