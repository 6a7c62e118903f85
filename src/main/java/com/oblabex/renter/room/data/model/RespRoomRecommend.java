/*
 * Holds one page of recommended rooms with its paging data.
 */
package com.oblabex.renter.room.data.model;

import com.oblabex.renter.common.model.PageNew;
import com.oblabex.renter.common.model.RoomRecommend;

import java.io.Serializable;
import java.util.List;

public class RespRoomRecommend implements Serializable {

    public PageNew page;

    public List<RoomRecommend> list;
}
