/*
 * Coupon package list response with an empty-list message and two flags.
 */
package com.oblabex.renter.model.coupon;

import java.io.Serializable;
import java.util.ArrayList;

public class RespCouponBagList implements Serializable {

    public ArrayList<CouponBag> coupPkgs; //优惠券packages

    public String emptyMsg; //没有优惠券提示语
    /**
     * A boxed Boolean stays null when unset, and unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean isHasActivity; //true：有联名活动 false：没有联名活动
    public Boolean showCouponCode; //true:展示 优惠券码
}
