/*
 * A landlord flag and two lists of common.model RoomInfo, a different class from this package's
 * RoomInfo.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.RoomInfo;

import java.io.Serializable;
import java.util.List;

public class RoomDetailSimilarRoomInfos implements Serializable {

    private static final long serialVersionUID = 1L;

    public Boolean isLandlord;
    public List<RoomInfo> list;
    public List<RoomInfo> similarRoom;
}
