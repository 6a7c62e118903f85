/*
 * Copies the ShowRoomListPara stored under "extra_roomListPara" in the intent's
 * "Antipyretic_Bundle" extra into the activity's roomListPara, leaving it untouched when that
 * bundle is absent.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.oblabex.renter.room.data.model.ShowRoomListPara;

public class RoomListActivity_Binder<T extends RoomListActivity> {

    public RoomListActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.roomListPara = (ShowRoomListPara) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_roomListPara");
        }
    }
}
