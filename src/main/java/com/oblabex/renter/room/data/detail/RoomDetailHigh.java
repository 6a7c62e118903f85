package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 房间详情高清接口
 *
 */
public class RoomDetailHigh implements Serializable {
    /**
     * 基本信息
     */
    public RoomDetailBasicInfo basicInfo;
    /**
     * 房间属性
     */
    public RoomDetailRoomSelect selectRoomNos;
}
