/*
 * Connects a fragment's two grid fields to their views by id when bound, and clears them again on
 * unbind. Utils.findRequiredViewAsType fails if either view is missing from the layout.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class AMapFilterSubwayFragment_ViewBinding implements Unbinder {
    private AMapFilterSubwayFragment fragment;

    public AMapFilterSubwayFragment_ViewBinding(AMapFilterSubwayFragment target, View source) {
        this.fragment = target;
        target.recyclerViewDistrict = Utils.findRequiredViewAsType(source, R.id.recyclerView_district, "field 'recyclerViewDistrict'", RecyclerView.class);
        target.recyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerViewArea'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AMapFilterSubwayFragment target = this.fragment;
        // A second unbind throws, because the first one nulls the fragment reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.recyclerViewDistrict = null;
        target.recyclerViewArea = null;
    }
}
