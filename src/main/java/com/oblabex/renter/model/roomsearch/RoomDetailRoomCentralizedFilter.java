/*
 * Groups one group name over its list of GroupValueRoomFeature entries.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.room.data.detail.GroupValueRoomFeature;

import java.io.Serializable;
import java.util.List;

public class RoomDetailRoomCentralizedFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    public String groupName;

    public List<GroupValueRoomFeature> groupValueRoomFeature;
}
