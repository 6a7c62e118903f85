/*
 * Wraps a list of CouponInfo entries in one Serializable response.
 */
package com.oblabex.renter.model.coupon;

import java.io.Serializable;
import java.util.List;

public class RespCouponInfoList implements Serializable {
    public List<CouponInfo> coupons;//优惠券信息
}
