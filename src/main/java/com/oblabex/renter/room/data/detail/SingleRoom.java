/*
 * Describes one room: its id, name and number, its rent status as a key and value pair, its
 * payment types and a display flag.
 */
package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

/**
 * 单个房间
 *
 */
public class SingleRoom implements Serializable {

    public int roomId;

    public String roomName;

    public KeyAndValue rentStatus;

    public List<PayType> payTypes;

    public String roomNum;

    /**
     * true 表示城市开启了房间详情功能
     */
    public boolean detailDisplay;
}
