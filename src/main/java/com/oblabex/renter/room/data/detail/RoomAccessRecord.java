/*
 * Serializable access record whose fixed serialVersionUID keeps earlier serialized copies readable
 * after compatible changes such as added fields.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 房源访问记录
 */
public class RoomAccessRecord implements Serializable {
    /**
     * 版本号
     */
    private static final long serialVersionUID = 7889647089533712007L;
    public String busiType;
    public String channel;
    public String phoneNo;
    public String telPhone;
    public String visitTime;
}
