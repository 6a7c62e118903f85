/*
 * Copies the "RoomInfo" and "Tab" bundle entries into a RoomBDMapActivity's ri and
 * surroundConfigTab fields; an absent key or null bundle leaves the field as it was.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.common.model.RoomInfo;

public class RoomBDMapActivityBinder implements Binder2 {
  private static final String RoomInfo = "RoomInfo";

  private static final String Tab = "Tab";

  @Override
  public void bind(Object target, Bundle bundle) {
    RoomBDMapActivity _target = (RoomBDMapActivity) target;
    if (bundle != null) {
      if (bundle.containsKey(RoomInfo)) {
        // As a value, RoomInfo here is the key constant, while the cast names the imported type.
        _target.ri = (RoomInfo) bundle.getSerializable(RoomInfo);
      }
      if (bundle.containsKey(Tab)) {
        _target.surroundConfigTab = bundle.getString(Tab);
      }
    }
  }
}
