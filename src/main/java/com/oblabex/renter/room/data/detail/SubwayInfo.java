/*
 * Holds one subway entry as text: station, line name, distance and minutes.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 地铁信息
 *
 */
public class SubwayInfo implements Serializable {

    public String stationName;

    public String subwayName;

    public String distance;

    public String minute;
}
