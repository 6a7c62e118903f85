/*
 * Serializable section response pairing a title and a more-link URL with a list of room beans. The
 * getters and setters store and return values unchanged, and each field is null until set.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.List;

public class RespBrokerRooms implements Serializable {

    private String brokerRoomTitle;
    private String moreSkipUrl;

    /**
     * For the whole response to serialize, each RoomsBean in the list must be serializable as
     * well.
     */
    private List<RoomsBean> rooms;

    public String getBrokerRoomTitle() {
        return brokerRoomTitle;
    }

    public String getMoreSkipUrl() {
        return moreSkipUrl;
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public void setBrokerRoomTitle(String brokerRoomTitle) {
        this.brokerRoomTitle = brokerRoomTitle;
    }

    public void setMoreSkipUrl(String moreSkipUrl) {
        this.moreSkipUrl = moreSkipUrl;
    }

    public void setRooms(List<RoomsBean> rooms) {
        this.rooms = rooms;
    }
}
