/*
 * Holds one page of room listings with its paging data and two search-related strings kept
 * alongside the list.
 */
package com.oblabex.renter.room.data.model;

import com.oblabex.renter.common.model.PageNew;
import com.oblabex.renter.common.model.RoomInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 房间列表集合
 *
 */
public class RoomInfos implements Serializable {

    public PageNew page;

    public List<RoomInfo> list;

    public String searchRequestProcessor;

    public String searchTimeStamp;
}
