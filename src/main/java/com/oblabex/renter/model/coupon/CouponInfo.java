package com.oblabex.renter.model.coupon;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    public String actiId;
    /**
     * A string: check with equals("1"), not a numeric comparison.
     */
    public String status;//(0 不是首购用户 1新用户首购)
    public String couponName;//优惠券名称
    public String subTitle;//副标题
    public String schemUrl;//跳转地址
    public String iconUrl;//图标地址
    public String comment;//评论
}
