/*
 * Integer codes for the kinds of target shown on the map: community, district, area, station and
 * subway.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class MapTargetType implements Serializable {
    /**
     * The codes are not contiguous: 3 is not used here, Station is 5 and Subway is 6.
     */
    public static final int Community=1;
    public static final int District=2;
    public static final int Subway=6;
    public static final int Station=5;
    public static final int Area=4;

}
