/*
 * Serializable broker profile with rank, contact and photo strings plus lists of BrokerService
 * scores and icons; brokerRank is an Integer, so it can be null.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

public class BrokerInfo implements Serializable {
    public String brokerId;
    public String name;
    public String gender;
    public String photoUrl;
    public Integer brokerRank;
    public String brokerRankName;
    public String virtualNum;
    public String zhiMaScore;
    public List<BrokerService> service;
    public List<String> icons;
    public String labelIcon;
}
