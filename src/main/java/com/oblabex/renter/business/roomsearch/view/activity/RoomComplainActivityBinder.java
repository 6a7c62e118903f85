/*
 * Copies the roomId, sourceType and landlordId string extras from a bundle into a
 * RoomComplainActivity's route-argument fields; a null bundle or an absent key leaves that field
 * as it was.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class RoomComplainActivityBinder implements Binder2 {
  private static final String roomId = "roomId";

  private static final String sourceType = "sourceType";

  private static final String landlordId = "landlordId";

  @Override
  public void bind(Object target, Bundle bundle) {
    RoomComplainActivity _target = (RoomComplainActivity) target;
    if (bundle != null) {
      // A field is set only when its key is present, so a key mapped to null still writes null.
      if (bundle.containsKey(roomId)) {
        _target.roomId = bundle.getString(roomId);
      }
      if (bundle.containsKey(sourceType)) {
        _target.sourceType = bundle.getString(sourceType);
      }
      if (bundle.containsKey(landlordId)) {
        _target.landlordId = bundle.getString(landlordId);
      }
    }
  }
}
