/*
 * Finds the activity's toolbar, renter list and scroll view in a root view and assigns them to its
 * fields, and nulls them again on unbind. Each lookup goes through findRequiredViewAsType, which
 * throws when the id is absent or the view has another type.
 */
package com.oblabex.renter.room.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailRoomRenterActivity_ViewBinding implements Unbinder {

  private RoomDetailRoomRenterActivity boundActivity;

  @UiThread public RoomDetailRoomRenterActivity_ViewBinding(RoomDetailRoomRenterActivity boundActivity, View view) {
    this.boundActivity = boundActivity;
    boundActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    boundActivity.rvRoomRenter = Utils.findRequiredViewAsType(view, R.id.rv_room_renter, "field 'rvRoomRenter'", RecyclerView.class);
    boundActivity.nsv = Utils.findRequiredViewAsType(view, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailRoomRenterActivity boundActivity = this.boundActivity;
    // Unbind may run only once. The first call clears boundActivity, so a second call reaches this
    // throw.
    if (boundActivity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the activity is no longer held even though its view
    // fields are then nulled one by one.
    this.boundActivity = null;
    boundActivity.toolbar = null;
    boundActivity.rvRoomRenter = null;
    boundActivity.nsv = null;
  }
}
