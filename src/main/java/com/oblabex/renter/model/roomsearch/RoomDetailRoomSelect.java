/*
 * Wraps RoomDetailRoomCentralized rooms in flatRooms.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class RoomDetailRoomSelect implements Serializable {
    public List<RoomDetailRoomCentralized> flatRooms;
}
