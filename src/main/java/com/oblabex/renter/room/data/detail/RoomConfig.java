/*
 * Serializable int rent type with its name, an online flag and KeyAndValue config rows.
 */
package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

/**
 * 团配房间配置信息
 */
public class RoomConfig implements Serializable {
    public int rentType;
    public String rentTypeName;
    public boolean onlineStatus;
    public List<KeyAndValue> roomConfig;
}
