/*
 * Reads nothing from the Bundle. It only casts the target, so passing any other object throws
 * ClassCastException.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class RoomListGuideActivityBinder implements Binder2 {
  @Override
  public void bind(Object object, Bundle args) {
    RoomListGuideActivity activity = (RoomListGuideActivity) object;
  }
}
