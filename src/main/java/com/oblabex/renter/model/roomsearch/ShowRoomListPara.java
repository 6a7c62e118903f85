/*
 * Serializable parameters for opening a room list: title, count, map centre and distance, list
 * mode, filter sections and deprecated region ids. Every field is public and set directly, and the
 * empty constructor leaves strings and lists null.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.business.roomsearch.presenter.RoomListPresenter;

import java.io.Serializable;
import java.util.List;

public class ShowRoomListPara implements Serializable {
    public String bundle_key_title;
    @Deprecated
    public String areaId;//老接口用的
    @Deprecated
    public String districtId;//老接口用的
    @Deprecated
    public String stationId;//老接口用的
    @Deprecated
    public String subwayId;
    public String bundle_key_count;
    public int mapdistance;
    public double maplat;
    public double maplng;
    public boolean MapList;
    public RoomListPresenter.RoomListMode bundle_key_roomlistmode;
    public List<FilterInternalSection> filterSections;

    public int HomeFabColor;

    public ShowRoomListPara() {
    }
}
