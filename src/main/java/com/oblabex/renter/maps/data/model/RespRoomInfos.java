/*
 * One page of room-list results: paging data, the rooms, and a server timestamp kept as a string.
 */
package com.oblabex.renter.maps.data.model;

import com.oblabex.renter.common.model.PageNew;
import com.oblabex.renter.common.model.RoomInfo;

import java.io.Serializable;
import java.util.List;

public class RespRoomInfos implements Serializable {
    public PageNew page;
    public List<RoomInfo> list;
    public String searchTimeStamp;
}
