/*
 * Holds one coupon record, almost all of it as plain strings. The same class serves the coupon
 * packages, coupons and activities lists in RespCouponList, so each entry fills only the fields
 * that apply to it and the rest stay null.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

/**
 * 优惠券信息
 *
 */
public class Coupon implements Serializable {

    public String id;

    public String couponId;

    public String couponCode;

    public String couponType;

    public String couponName;

    public String amountUseDesc;

    public String couponRemark;

    public String couponStartTime;

    public String couponEndTime;

    public String receiveTime;

    public String reciStime;

    public String reciEtime;

    public String validTime;

    /**
     * Amount and amount type are strings, so any arithmetic needs parsing first and must cope with
     * null or non-numeric text.
     */
    public String amount;

    public String amountType;

    public String amountDesc;

    public String discountDesc;

    public String useLimit;

    public String couponStatus;

    public String relativeDays;

    public String matrixUrl;

    public String useLimitDesc;

    public String couponTag;

    public String validType;

    public String validDesc;

    public String pkgId;

    public String coupDesc;

    public String promotionKey;

    public String coupName;

    public String coupNum;

    public String coupDefId;

    public String coupDetail;

    public String comment;

    public String lockTime;

    public String status;

    public String activeTime;

    public String beginTime;

    public String startTime;

    public String endTime;

    public String frendLogoUrl;

    public String frendTitle;

    public String frendSubTitle;

    public String renterId;

    public String frendLinkUrl;

    /**
     * Three link forms kept side by side: an app jump URL, an H5 URL and a scheme URL.
     */
    public String jumpUrlApp;
    public String jumpUrlH5;
    public String schemUrl;

    public String coupPkgId;
    public String coupPkgName;
    public String coupPkgDesc;

    public String iconUrl;
    public String subTitle;
    public String sectionName;
    public String actiId;
    public String actiType;
    public String actiName;
    public String actiDesc;
    public String qrCodeUrl;
    public String jumpUrl;
    
    /**
     * The only boolean here; unlike the string fields it defaults to false rather than null when
     * it is not set.
     */
    public boolean check;

    public String picGroupId;

    public String landlordId;

    // read by the coupon claim result
    public String coupAmout;
    public String coupTypeDesc;
    public String publishCityRuleDesc;
    public String durationDesc;
    public String participateRulesDesc;
}
