package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.RoomInfo;

import java.io.Serializable;
import java.util.List;

public class RoomDetailSameCommunityRoomInfos implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<RoomInfo> list;
    /**
     * A primitive boolean defaults to false, unlike the nullable Boolean in
     * RoomDetailSimilarRoomInfos.
     */
    public boolean isLandlord;

    /** The same rooms under the older room detail's name. */
    public List<RoomInfo> sameCommunityRooms;
}
