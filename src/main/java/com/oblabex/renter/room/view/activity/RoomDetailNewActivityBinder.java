/*
 * Restores four String fields of a RoomDetailNewActivity from a saved Bundle, using each field's
 * own name as its key.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class RoomDetailNewActivityBinder implements Binder2 {
  private static final String roomId = "roomId";
  private static final String sourceType = "sourceType";
  private static final String source = "source";
  private static final String imageNew = "imageNew";

  @Override
  public void bind(final Object target, Bundle savedInstance) {
    // If target is not a RoomDetailNewActivity, the cast throws ClassCastException. A null bundle
    // leaves every field as it was.
    RoomDetailNewActivity ann = (RoomDetailNewActivity) target;
    if (savedInstance != null) {
      // Checking containsKey first keeps a key missing from the bundle from overwriting the field
      // with the null that getString returns.
      if (savedInstance.containsKey(roomId)) ann.roomId = savedInstance.getString(roomId);
      if (savedInstance.containsKey(sourceType)) ann.sourceType = savedInstance.getString(sourceType);
      if (savedInstance.containsKey(source)) ann.source = savedInstance.getString(source);
      if (savedInstance.containsKey(imageNew)) ann.imageNew = savedInstance.getString(imageNew);
    }
  }
}
