/*
 * Holds three Coupon lists for packages, coupons and activities, plus a flag for showing coupon
 * codes and the usage rule text.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 优惠券列表
 *
 */
public class RespCouponList implements Serializable {

    public ArrayList<Coupon> coupPkgs;
    public ArrayList<Coupon> coupons;

    public ArrayList<Coupon> activities;

    public Boolean showCouponCode;

    public String useRuleDesc;
}
