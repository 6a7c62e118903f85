/*
 * Reads no arguments. It only casts the object to RoomSearchByTrafficActivity, which throws
 * ClassCastException for any other type.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class RoomSearchByTrafficActivityBinder implements Binder2 {
  @Override
  public void bind(Object object, Bundle args) {
    RoomSearchByTrafficActivity activity = (RoomSearchByTrafficActivity) object;
  }
}
