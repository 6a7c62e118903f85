/*
 * Restores roomListParams from the launching intent's "Antipyretic_Bundle" bundle extra; when that
 * bundle is missing, the field keeps its current value.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.os.Bundle;

import com.oblabex.renter.room.data.model.ShowRoomListPara;

public class RoomListActivityold_Binder<T extends RoomListActivityold> {
  public RoomListActivityold_Binder(T target) {
    Bundle bundle = target.getIntent().getBundleExtra("Antipyretic_Bundle");
    if(bundle!=null)
      target.roomListParams = (ShowRoomListPara) bundle.getSerializable("extra_roomListPara");
  }
}
