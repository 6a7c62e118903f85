/*
 * Flat Serializable set of String fields, from phone number and remark to renter, landlord, room,
 * goods, tracker and index values, with nothing computed.
 */
package com.oblabex.renter.model.buriedpoint;

import java.io.Serializable;

public class PointExtension implements Serializable {
    public String teleNum;
    public String remark;

    public String id;

    //预订，支付
    public String goodsId;
    public String orderTime;

    public String sourceType;

    public String renterId;
    public String landlordId;
    public String roomId;
    public String goodsIdType;

    public String trackerId;

    public String index;
}
