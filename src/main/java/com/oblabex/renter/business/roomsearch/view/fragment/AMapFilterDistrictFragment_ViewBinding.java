/*
 * Fills and clears the two RecyclerView fields of AMapFilterDistrictFragment. ButterKnife.bind in
 * the fragment's onCreateView creates this binding, and onDestroyView calls unbind.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class AMapFilterDistrictFragment_ViewBinding implements Unbinder {
    private AMapFilterDistrictFragment target;

    public AMapFilterDistrictFragment_ViewBinding(AMapFilterDistrictFragment target, View source) {
        this.target = target;

        // Fails if the layout lacks this id or the view is not a RecyclerView. The message names
        // the field.
        target.recyclerViewDistrict = Utils.findRequiredViewAsType(source, R.id.recyclerView_district, "field 'recyclerViewDistrict'", RecyclerView.class);
        target.recyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerViewArea'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AMapFilterDistrictFragment target = this.target;
        // target is nulled after the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewDistrict = null;
        target.recyclerViewArea = null;
    }
}
