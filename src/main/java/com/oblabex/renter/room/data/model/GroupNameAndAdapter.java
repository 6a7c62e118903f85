/*
 * Pairs one RoomFeatureGroup with one RoomDetailRoomSelectDialogAdapter, so both can be kept and
 * passed around as a single object.
 */
package com.oblabex.renter.room.data.model;

import com.oblabex.renter.room.adapter.RoomDetailRoomSelectDialogAdapter;
import com.oblabex.renter.room.data.detail.RoomFeatureGroup;

public class GroupNameAndAdapter {
    public RoomFeatureGroup mRoomFeatureGroup;
    public RoomDetailRoomSelectDialogAdapter mRoomDetailRoomSelectDialogAdapter;
}
