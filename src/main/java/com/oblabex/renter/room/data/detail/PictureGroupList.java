/*
 * Serializable named group of RoomPicture items; groupType is an Integer and may be null.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

public class PictureGroupList implements Serializable {
    public String groupName;
    public Integer groupType;
    public List<RoomPicture> pictures;
}
