/*
 * A coupon reply: the Coupon list, flags for showing an activity and using coupons, and a reason
 * text and code for when coupons cannot be used.
 */
package com.oblabex.renter.model.billpay;

import com.oblabex.renter.room.data.model.Coupon;

import java.io.Serializable;
import java.util.List;

public class RespBillCoupon implements Serializable {
    public boolean canShowActivity;
    public boolean canUseCoupon;
    public String cannotUseCouponReason;
    public String cannotUseCouponReasonCode;
    public List<Coupon> couponInfoList;
}
