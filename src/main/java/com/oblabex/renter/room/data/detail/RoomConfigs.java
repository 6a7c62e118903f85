/*
 * Serializable pair of KeyAndValue config rows and a plain list of feature strings.
 */
package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class RoomConfigs implements Serializable {
    public List<KeyAndValue> roomConfig;
    public List<String> roomFeatures;
}
