/*
 * Wires the district fragment's two grids from the inflated layout into its fields and clears them
 * again on unbind; binding throws if either id is missing from the layout.
 */
package com.oblabex.renter.component.activity.roomsearch.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

// Generated code from Butter Knife. Do not modify!
public class MapFilterDistrictFragment$$ViewBinder<T extends com.oblabex.renter.component.activity.roomsearch.adapter.MapFilterDistrictFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears only in the error Butter Knife raises when the view is absent
    // or of the wrong type.
    view = finder.findRequiredView(source, R.id.recyclerView_district, "field 'recyclerViewDistrict'");
    target.recyclerViewDistrict = finder.castView(view, R.id.recyclerView_district, "field 'recyclerViewDistrict'");
    view = finder.findRequiredView(source, R.id.recyclerView_area, "field 'recyclerViewArea'");
    target.recyclerViewArea = finder.castView(view, R.id.recyclerView_area, "field 'recyclerViewArea'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewDistrict = null;
    target.recyclerViewArea = null;
  }
}
