/*
 * Fills RoomGalleryActivity's currentPostion and data from a Bundle under the keys "position" and
 * "data". A null bundle or an absent key leaves the defaults, which are 0 and null.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

import java.util.ArrayList;

public class RoomGalleryActivityBinder implements Binder2 {
  private static final String position = "position";
  private static final String data = "data";
  @Override
  public void bind(Object object, Bundle args) {
    RoomGalleryActivity activity = (RoomGalleryActivity) object;
    if (args != null) {
      if (args.containsKey(position)) {
        activity.currentPostion = args.getInt(position);
      }
      if (args.containsKey(data)) {
        // Raw cast to ArrayList: the element type is not checked here. A stored value that is not
        // an ArrayList throws ClassCastException.
        activity.data = (ArrayList) args.getSerializable(data);
      }
    }
  }
}
