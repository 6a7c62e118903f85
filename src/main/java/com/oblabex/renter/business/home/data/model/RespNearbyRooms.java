/*
 * Holds the response of HomeContentApi.getNearbyRooms that NearByRoomView.showRooms receives. Its
 * rooms are the shared RoomsBean type.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of rooms near the renter; searchTimeStamp is sent back to ask for the next page.
 */
public class RespNearbyRooms implements Serializable {

    private long searchTimeStamp;
    private List<RoomsBean> rooms;

    public long getSearchTimeStamp() {
        return searchTimeStamp;
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }
}
