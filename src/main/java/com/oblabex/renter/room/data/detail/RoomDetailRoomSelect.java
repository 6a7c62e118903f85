/*
 * Serializable wrapper for the room list that RoomDetailDataDeal reads to build its filters.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Description:房间的筛选：
 */

public class RoomDetailRoomSelect implements Serializable {
    public List<RoomDetailRoomCentralized> flatRooms;
}
