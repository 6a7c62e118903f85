/*
 * Reads renterInfo and roomId for a RoomDetailRoomRenterActivity from the Antipyretic_Bundle extra
 * of its launching Intent. When that bundle is absent, both fields stay as they were, so
 * renterInfo remains null on a fresh activity.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;

public class RoomDetailRoomRenterActivity_Binder<T extends RoomDetailRoomRenterActivity> {

    public RoomDetailRoomRenterActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
            target.renterInfo = (RoomDetailRenterInfo)target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_mRoomDetailRenterInfo");
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
            target.roomId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_roomId");
    }

}
