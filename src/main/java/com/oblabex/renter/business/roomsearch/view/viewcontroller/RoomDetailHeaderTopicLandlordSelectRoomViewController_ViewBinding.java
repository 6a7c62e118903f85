/*
 * Assigns the controller's container and label fields by id from the inflated layout and clears
 * both on unbind, which may run only once.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailHeaderTopicLandlordSelectRoomViewController_ViewBinding implements Unbinder {
  private RoomDetailHeaderTopicLandlordSelectRoomViewController target;

  public RoomDetailHeaderTopicLandlordSelectRoomViewController_ViewBinding(
      RoomDetailHeaderTopicLandlordSelectRoomViewController target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.llOtherRoom = Utils.findRequiredViewAsType(source, R.id.ll_other_room, "field 'llOtherRoom'", LinearLayout.class);
    target.tvOtherRoom = Utils.findRequiredViewAsType(source, R.id.tv_other_room, "field 'tvOtherRoom'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDetailHeaderTopicLandlordSelectRoomViewController target = this.target;
    // A second unbind sees the nulled target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOtherRoom = null;
    target.tvOtherRoom = null;
  }
}
