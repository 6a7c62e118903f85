/*
 * Looks up the six views CommuteComparisonActivity uses by id within a source view, casts each to
 * its field type and stores it on the activity, then nulls those fields again on unbind.
 * ButterKnife's findRequiredViewAsType throws, naming the field, when an id is absent or holds
 * another view type, so a layout missing any of these ids cannot be bound.
 */
package com.oblabex.renter.business.home.view.activity;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.MyViewPager;

public class CommuteComparisonActivity_ViewBinding implements Unbinder {
  private CommuteComparisonActivity target;

  public CommuteComparisonActivity_ViewBinding(CommuteComparisonActivity target, View source) {
    this.target = target;

    target.layoutChecked = Utils.findRequiredViewAsType(source, R.id.layout_checked, "field 'layoutChecked'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    CommuteComparisonActivity target = this.target;
    // Unbind works only once; after it, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutChecked = null;
    target.mapView = null;
    target.pager = null;
    target.toolbar = null;
    target.parent = null;
    target.appBarLayout = null;

    // Dropping the target reference is what makes the guard above reject a repeated unbind.
    this.target = null;
  }
}
