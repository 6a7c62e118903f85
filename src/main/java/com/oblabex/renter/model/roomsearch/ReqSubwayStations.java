/*
 * A subway line and station pair with a sort value, as listed in ReqRoomInfo.subwayStations.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class ReqSubwayStations implements Serializable {

    public String sort;
    public String subwayId;
    public String stationId;
}
