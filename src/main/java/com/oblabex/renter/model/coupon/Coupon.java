/*
 * Serializable coupon record of public fields, nearly all Strings, covering ids, names, amounts,
 * status, time ranges, links and description texts, and used as the element of RespCouponList.
 */
package com.oblabex.renter.model.coupon;

import java.io.Serializable;

public class Coupon implements Serializable{

	public String couponId;
	public String pkgId;
	public String couponName;
	public String couponCode;
	public String amountType;
	public String amount;
	public String status; //1:可使用,2:已使用;3:已过期;4:冻结
	public String startTime; //开始时间
	public String endTime; //结束时间
	public String qrCodeUrl; //二维码链接地址
	/**
	 * The only boolean field; it starts false, and nothing in this class sets it.
	 */
	public boolean check;
	public String jumpUrl;//跳转页面地址

	/**
	 * This and several fields below sit beside similarly named fields above, such as pkgId,
	 * couponName and coupName, and status and couponStatus; the class keeps each as separate
	 * storage with no link between them.
	 */
	public String coupPkgId;
	public String couponType;
	public String couponStartTime;
	public String couponEndTime;
	public String amountDesc;
	public String coupDesc;
	public String receiveTime;
	public String validTime;
	public String matrixUrl;
	public String couponRemark;
	public String coupDefId;
	public String couponStatus;
	public String activeTime;
	public String discountDesc; //文案优惠

	public String landlordId;
	public String beginTime;// 开始时间
	public String coupNum;
	public String coupName;
	public String amountUseDesc; //优惠券优惠说明

	// read by the coupon claim result and the coupon lists
	public String coupAmout;
	public String coupTypeDesc;
	public String publishCityRuleDesc;
	public String durationDesc;
	public String participateRulesDesc;
}
