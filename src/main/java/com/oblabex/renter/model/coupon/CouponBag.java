/*
 * Serializable coupon package record with package, renter, landlord and activity ids, coupon
 * terms, times, status, links and frend display fields, all Strings.
 */
package com.oblabex.renter.model.coupon;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the fields, and any field
 * change alters it.
 */
public class CouponBag implements Serializable {

    public String id;
    public String coupPkgId;
    public String renterId;

    public String coupPkgName;
    public String lockTime;
    public String startTime;
    public String endTime;
    public String status;
    public String landlordId;
    public String coupDefId;

    public String coupName;
    /**
     * amount and amountType are kept as text, so numeric use needs parsing.
     */
    public String amount;
    public String amountType;
    public String validTime;
    public String coupDesc;
    public String couponStartTime;

    public String couponEndTime;
    public String couponType;
    public String picGroupId;
    public String receiveTime;
    public String jumpUrl;
    public String frendLogoUrl;

    public String coupPkgDesc;//优惠券 有效期
    public String useLimitDesc;//使用范围
    public String actiName;//活动标签
    public String actiId; //活动id

    public String actiDesc;//标签描述
    public String actiType;//活动标签类型1:新用户0:老用户
    public String frendLinkUrl;
    public String frendTitle;
    public String frendSubTitle;

}
