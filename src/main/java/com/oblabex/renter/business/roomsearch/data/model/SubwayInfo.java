/*
 * Serializable nearby subway entry giving line and station names plus distance and walking
 * minutes, all kept as text.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;

public class SubwayInfo implements Serializable {
    /**
     * 距离
     */
    public String distance;
    /**
     * 步行时间
     */
    public String minute;
    /**
     * 地铁名称
     */
    public String subwayName;
    /**
     * 站点名称
     */
    public String stationName;

}
