/*
 * One access record of a room, with channel, phone numbers, visit time and business type as
 * strings, kept in a list by RoomDetailInfo.accessRecordInfo.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class RoomAccessRecord implements Serializable {

    private static final long serialVersionUID = 7889647089533712007L;

    public String   channel;
    public String    phoneNo;
    public String telPhone;
    public String visitTime;
    public String busiType;

}
