/*
 * Looks up the fragment's two RecyclerViews by id in the inflated view and assigns them to its
 * fields; a missing view or a view of the wrong type fails at bind time. unbind nulls both fields
 * and drops its target, so a second call throws IllegalStateException.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MapFilterDistrictFragment_ViewBinding implements Unbinder {
  private MapFilterDistrictFragment target;

  public MapFilterDistrictFragment_ViewBinding(MapFilterDistrictFragment target, View source) {
    this.target = target;

    target.recyclerViewDistrict = Utils.findRequiredViewAsType(source, R.id.recyclerView_district, "field 'recyclerViewDistrict'", RecyclerView.class);
    target.recyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerViewArea'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapFilterDistrictFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDistrict = null;
    target.recyclerViewArea = null;
  }
}
