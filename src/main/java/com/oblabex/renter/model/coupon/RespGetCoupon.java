package com.oblabex.renter.model.coupon;

import java.io.Serializable;

public class RespGetCoupon implements Serializable {

	public CouponShareContent shareContent; //优惠券领取信息及领取结果
	/**
	 * The result is text: "1" is success, "0" is failure with the reason in getResult.
	 */
	public String status; //status 领取状态,领取结果 0:领取失败 1:领取成功
	public String getResult; //领取失败错误提示
	public String getChannel; //获取优惠券渠道，WX微信后急，PT­-XX平台
	public String explain; //活动说明


}
