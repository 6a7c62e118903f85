/*
 * Serializable rent type, status and configuration list of a room; rentType and onlineStatus are
 * primitives, so unset values read as 0 (shared rent) and false.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class RoomConfig implements Serializable {
    /**
     * 0/null:合租，1:整套,2:隔房主卧
     */
    public int rentType;
    /**
     * 合租：true:发布房源，false:已满房
     * 整租：true:已出租，false:未出租
     */
    public boolean onlineStatus;
    /**
     * 租赁类型名称
     */
    public String rentTypeName;
    public List<KeyAndValue> roomConfig;
}
