/*
 * Holder pairing a RoomFeatureGroup with a RoomDetailRoomSelectDialogAdapter; no code here links
 * the two.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.business.roomsearch.adapter.RoomDetailRoomSelectDialogAdapter;

/**
 * @description 各类对应相应的dialog
 */

public class GroupNameAndAdapter {
    public RoomFeatureGroup mRoomFeatureGroup;
    public RoomDetailRoomSelectDialogAdapter mRoomDetailRoomSelectDialogAdapter;
}
