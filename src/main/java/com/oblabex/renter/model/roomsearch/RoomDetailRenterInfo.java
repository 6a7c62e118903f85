/*
 * Renters of the rooms in a flat, together with roomId, rentType and sourceType strings.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class RoomDetailRenterInfo implements Serializable {

    private static final long serialVersionUID = 7899547171133712107L;


    public List<RoomRenter> rentRooms;
    public String rentType;
    public String roomId;
    public String sourceType;
}
