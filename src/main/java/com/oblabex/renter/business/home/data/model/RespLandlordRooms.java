/*
 * Serializable bean that holds a section title, a link for showing more, and a list of RoomsBean
 * entries, exposed only through plain getters and setters.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 包租婆的房源列表
 */

public class RespLandlordRooms implements Serializable {

    private String landlordRoomTitle;
    private String moreSkipUrl;
    private List<RoomsBean> rooms;

    public String getLandlordRoomTitle() {
        return landlordRoomTitle;
    }

    public String getMoreSkipUrl() {
        return moreSkipUrl;
    }

    /**
     * Returns the stored list reference itself, so changes made by callers show up here; it is
     * null until setRooms assigns it.
     */
    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public void setLandlordRoomTitle(String landlordRoomTitle) {
        this.landlordRoomTitle = landlordRoomTitle;
    }

    public void setMoreSkipUrl(String moreSkipUrl) {
        this.moreSkipUrl = moreSkipUrl;
    }

    public void setRooms(List<RoomsBean> rooms) {
        this.rooms = rooms;
    }
}
