/*
 * Serializable coupon-claim response with status strings, an explanation and an optional
 * CouponShareContent.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 获取优惠券
 */

public class RespGetCoupon implements Serializable{
    public String status;
    public String getResult;
    public String getChannel;
    public String explain;
    public CouponShareContent shareContent;
}
