/*
 * Serializable promotion row with key and value text, related links and an optional Coupon. order
 * and showTextType are Integers, so unlike int fields they can be null.
 */
package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.room.data.model.Coupon;

import java.io.Serializable;

public class Promotion implements Serializable {
    public String promotionKey;
    public String key;
    public String value;
    public String status;
    public String groupName;
    public String promotionUrl;
    public String keyLogo;
    public Coupon couponInfo;
    public String helpUrl;
    public String acquireUrl;
    public Integer order;
    public String subTitle;
    public Integer showTextType;
}
