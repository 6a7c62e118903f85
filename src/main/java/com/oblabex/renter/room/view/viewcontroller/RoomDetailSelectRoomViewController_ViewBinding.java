/*
 * Assigns llOtherRoom and tvOtherRoom of RoomDetailSelectRoomViewController from views found by id
 * in a source view. Utils.findRequiredViewAsType throws if either view is missing or has the wrong
 * type. unbind nulls both fields and the held target, so it can run only once; a repeat call
 * throws IllegalStateException.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailSelectRoomViewController_ViewBinding implements Unbinder {
  private RoomDetailSelectRoomViewController target;

  @UiThread
  public RoomDetailSelectRoomViewController_ViewBinding(RoomDetailSelectRoomViewController target,
      View source) {
    this.target = target;

    target.llOtherRoom = Utils.findRequiredViewAsType(source, R.id.ll_other_room, "field 'llOtherRoom'", LinearLayout.class);
    target.tvOtherRoom = Utils.findRequiredViewAsType(source, R.id.tv_other_room, "field 'tvOtherRoom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailSelectRoomViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOtherRoom = null;
    target.tvOtherRoom = null;
  }
}
