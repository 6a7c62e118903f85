/*
 * Serializable bundle of settings for a room list screen: title, list mode, count, map flag,
 * colour, map centre and distance, and the chosen filter sections. All fields are public, and the
 * four deprecated id fields are still carried.
 */
package com.oblabex.renter.room.data.model;

import com.oblabex.renter.common.model.FilterInternalSection;

import java.io.Serializable;
import java.util.List;

public class ShowRoomListPara implements Serializable {
    @Deprecated
    public String districtId;
    @Deprecated
    public String areaId;
    @Deprecated
    public String subwayId;
    @Deprecated
    public String stationId;
    public String bundle_key_title;
    public RoomListMode bundle_key_roomlistmode;
    public String bundle_key_count;
    public boolean MapList;
    public int HomeFabColor;
    public double maplat;
    public double maplng;
    public int mapdistance;

    public List<FilterInternalSection> filterSections;
}
