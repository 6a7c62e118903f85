/*
 * Binds a RoomBDMapActivity's toolbar and three CancelableRadioButton fields to views found by id
 * in a source view, and clears them again in unbind. The constructor fails if any of the four ids
 * is missing or has another view type, and each binding can be unbound only once.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CancelableRadioButton;

public class RoomBDMapActivity_ViewBinding implements Unbinder {
  private RoomBDMapActivity target;

  @UiThread
  public RoomBDMapActivity_ViewBinding(RoomBDMapActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.icTraffic = Utils.findRequiredViewAsType(source, R.id.ic_traffic, "field 'icTraffic'", CancelableRadioButton.class);
    target.icFood = Utils.findRequiredViewAsType(source, R.id.ic_food, "field 'icFood'", CancelableRadioButton.class);
    target.icShop = Utils.findRequiredViewAsType(source, R.id.ic_shop, "field 'icShop'", CancelableRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBDMapActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.icTraffic = null;
    target.icFood = null;
    target.icShop = null;
  }
}
