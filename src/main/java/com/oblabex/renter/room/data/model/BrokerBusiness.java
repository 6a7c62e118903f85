/*
 * Holds one service area of a broker as string ids, plus the business and district names.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

/**
 * 居间管家服务区域信息
 *
 */
public class BrokerBusiness implements Serializable {
    public String id;

    public String brokerId;

    public String businessId;

    public String businessName;

    public String cityId;

    public String distinctId;

    public String districtName;
}
