/*
 * Serializable record linking a broker to a city, a district and a business area, each held as a
 * string id, with names for the district and the area.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;

public class BrokerBusiness implements Serializable {
    /**
     * id
     */
    public String id;
    /**
     * 经纪人id
     */
    public String brokerId;
    /**
     * 城市id
     */
    public String cityId;
    /**
     * 区域id
     */
    public String distinctId;
    /**
     * 区域名称
     */
    public String districtName;
    /**
     * 商圈id
     */
    public String businessId;
    /**
     * 商圈名称
     */
    public String businessName;
}
