/*
 * Binds the fragment's two RecyclerView fields to the views with ids recyclerView_district and
 * recyclerView_area; findRequiredView fails when either view is absent, and unbind nulls both
 * fields again.
 */
package com.oblabex.renter.component.activity.roomsearch.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class MapFilterSubwayFragment$$ViewBinder<T extends MapFilterSubwayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_district, "field 'recyclerViewDistrict'");
    target.recyclerViewDistrict = finder.castView(view, R.id.recyclerView_district, "field 'recyclerViewDistrict'");
    view = finder.findRequiredView(source, R.id.recyclerView_area, "field 'recyclerViewArea'");
    target.recyclerViewArea = finder.castView(view, R.id.recyclerView_area, "field 'recyclerViewArea'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, so both list fields are
   * null once the view is destroyed.
   */
  @Override public void unbind(T target) {
    target.recyclerViewDistrict = null;
    target.recyclerViewArea = null;
  }
}
