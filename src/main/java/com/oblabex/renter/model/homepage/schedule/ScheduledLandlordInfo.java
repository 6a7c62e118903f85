/*
 * Serializable landlord or broker contact details shown with a scheduled room, including a rank
 * code and its display name. It holds three separate phone fields, phoneNum, landlordPhoneNum and
 * phone.
 */
package com.oblabex.renter.model.homepage.schedule;

import java.io.Serializable;

public class ScheduledLandlordInfo implements Serializable {
    public String name;
    public String avatar;
    public String brokerRank;
    public String brokerRankName;
    public String phoneNum;
    public String landlordPhoneNum;
    public String landlordId;
    public String phone;
}
