/*
 * Binds the fragment's two RecyclerView fields by id, failing if a view is missing or has the
 * wrong type. unbind nulls them again and may run only once: a second call throws
 * IllegalStateException because the target reference has already been cleared.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MapFilterSubwayFragment_ViewBinding implements Unbinder {
  private MapFilterSubwayFragment target;

  public MapFilterSubwayFragment_ViewBinding(MapFilterSubwayFragment target, View source) {
    this.target = target;

    target.recyclerViewDistrict = Utils.findRequiredViewAsType(source, R.id.recyclerView_district, "field 'recyclerViewDistrict'", RecyclerView.class);
    target.recyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerViewArea'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapFilterSubwayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDistrict = null;
    target.recyclerViewArea = null;
  }
}
