/*
 * Holds one group of room listings together with the icon URL and name shown for that group.
 */
package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.common.model.RoomInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 相似.同楼房源信息
 *
 */
public class SameSimilarRoomInfo implements Serializable {

    public List<RoomInfo> list;

    public String iconUrl;

    public String name;

}
