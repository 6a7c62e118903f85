/*
 * Binds a RoomBDMapActivity's toolbar, map view and three CancelableRadioButton category buttons,
 * each found by id with a type check. It reads no resources and attaches no listeners, so any
 * button handling is left to the activity. unbind() nulls the five fields and drops the target,
 * and it throws if called a second time.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CancelableRadioButton;

/**
 * Assigns the toolbar, map and the three category buttons of a RoomBDMapActivity (what
 * RoomBDMapActivity$$ViewBinder did for the older ButterKnife).
 */
public class RoomBDMapActivity_ViewBinding implements Unbinder {
  private RoomBDMapActivity target;

  @UiThread
  public RoomBDMapActivity_ViewBinding(RoomBDMapActivity target, View source) {
    this.target = target;

    // If any id is missing or of another type, binding stops here with an exception naming the
    // field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.icTraffic = Utils.findRequiredViewAsType(source, R.id.ic_traffic, "field 'icTraffic'", CancelableRadioButton.class);
    target.icFood = Utils.findRequiredViewAsType(source, R.id.ic_food, "field 'icFood'", CancelableRadioButton.class);
    target.icShop = Utils.findRequiredViewAsType(source, R.id.ic_shop, "field 'icShop'", CancelableRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBDMapActivity target = this.target;
    // this.target is null only after a previous unbind(); nulling it before the fields makes
    // repeats always throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mMapView = null;
    target.icTraffic = null;
    target.icFood = null;
    target.icShop = null;
  }
}
