/*
 * Holds a Bitmap and an int type; with no constructor both start at defaults.
 */
package com.oblabex.renter.model.event;

import android.graphics.Bitmap;

public class PhotoEvent {
  public Bitmap bitmap;
  public int type;
}
