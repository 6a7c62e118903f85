/*
 * Pairs a room id with its source type, both kept as strings.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

public class RoomIdSoureTypeVo implements Serializable {
    public String roomId;
    public String sourceType;
}
