/*
 * Copies a Bundle's extras into RoomDetailRoomRenterActivity's two @Arg fields, using the same key
 * names as the annotations.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;

public class RoomDetailRoomRenterActivityBinder implements Binder2 {
  private static final String roomId = "roomId";
  private static final String RoomDetailRenterInfo = "RoomDetailRenterInfo";

  @Override
  public void bind(Object object, Bundle args) {
    RoomDetailRoomRenterActivity activity = (RoomDetailRoomRenterActivity) object;
    // A null bundle or an absent key leaves the field unchanged, so it stays null if nothing else
    // set it.
    if (args != null) {
      if (args.containsKey(roomId)) {
        activity.roomId = args.getString(roomId);
      }
      if (args.containsKey(RoomDetailRenterInfo)) {
        // The extra must have been stored as a Serializable of this type, or the cast throws
        // ClassCastException.
        activity.mRoomDetailRenterInfo = (com.oblabex.renter.room.data.detail.RoomDetailRenterInfo) args.getSerializable(RoomDetailRenterInfo);
      }
    }
  }
}
