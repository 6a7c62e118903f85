/*
 * Gets the coupon list, with each coupon's check flag, when CouponSelectDialog closes.
 */
package com.oblabex.renter.helper;

import com.oblabex.renter.room.data.model.Coupon;

import java.util.List;

public interface CouponSelectCallback {
    void result(List<Coupon> couponList);
}
