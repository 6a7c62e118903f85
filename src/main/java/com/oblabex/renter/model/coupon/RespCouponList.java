/*
 * Serializable response with a Coupon list and a usage rule text.
 */
package com.oblabex.renter.model.coupon;

import java.io.Serializable;
import java.util.ArrayList;

public class RespCouponList implements Serializable {
    /**
     * coupons 优惠券列表，
     * useRuleDesc 优惠券使用规定
     */
    public ArrayList<Coupon> coupons;
    public String useRuleDesc;
}
