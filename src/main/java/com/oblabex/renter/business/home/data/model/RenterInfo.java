/*
 * Serializable holder of a renter's profile fields, counts of orders and coupons, and tip texts.
 * The counts are boxed Integers, so each can be null and must be checked before unboxing. userId,
 * a plain int, reads as 0 when never set.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;

public class RenterInfo implements Serializable {

	public int userId;
	public String avatarUrl;
	
	public String nickName;
	
	public String prizeUrl;

	//用户认证
	public String isVerified;
	public Integer unpaidOrderCount;
	public Integer reservationOrderCount;
	public Integer unconfirmedLeaseCount;
	public Integer rentOrderCount;
	//可用优惠券数
	public Integer coupPkgsCount;

	//待处理订单总数
	public Integer totalCount;

	//评价文案
	public String evaluateTip;

	public String rentOrderId;//租赁单Id

	public String cellphone;//用户手机号

	//滞纳金提示
	public String lateFeeMsg;
}
