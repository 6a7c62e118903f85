package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 房间详情低清接口
 *
 */
public class RoomDetailLow implements Serializable {
    /**
     * 租客信息
     */
    public RoomDetailRenterInfo roomMateInfor;
    /**
     * 配置信息
     */
    public RoomConfigs roomConfigs;
    /**
     * 房间的地址
     */
    public RespBrokerRoomLocation subwayLocation;
    /**
     * 房东权益
     */
    public RespBrandBrokerInfo ownerPlatformEnsureInfo;
}
