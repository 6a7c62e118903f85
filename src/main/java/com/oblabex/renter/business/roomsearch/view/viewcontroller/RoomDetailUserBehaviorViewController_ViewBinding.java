/*
 * Binds rv_room_access_record from a source view into the rvRoomAccessRecord field of a
 * RoomDetailUserBehaviorViewController, failing if it is absent or not a RecyclerView. unbind
 * clears the field and the target, and it can run only once.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailUserBehaviorViewController_ViewBinding implements Unbinder {
  private RoomDetailUserBehaviorViewController target;

  public RoomDetailUserBehaviorViewController_ViewBinding(
      RoomDetailUserBehaviorViewController target, View source) {
    this.target = target;

    target.rvRoomAccessRecord = Utils.findRequiredViewAsType(source, R.id.rv_room_access_record, "field 'rvRoomAccessRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomDetailUserBehaviorViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomAccessRecord = null;
  }
}
