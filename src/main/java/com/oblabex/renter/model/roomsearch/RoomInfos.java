/*
 * One page of room search results: the rooms, PageNew paging data and a searchTimeStamp, a field
 * name ReqRoomInfo also has.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.http.model.PageNew;

import java.io.Serializable;
import java.util.List;

public class RoomInfos implements Serializable {

    private static final long serialVersionUID = 7899647079633712007L;

    public List<RoomInfo> roomInfos;

    public PageNew page;

    public String searchTimeStamp;

}
