/*
 * Serializable renter information: flat and room ids, channel, source and rent type as strings,
 * plus rented rooms.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 租客信息
 */

public class RoomDetailRenterInfo implements Serializable {
    public String flatsId;
    public  String channel;
    public  String sourceType;
    public  List<RoomRenter> rentRooms;
    public  String rentType;
    public  String roomId;//房间id
}
