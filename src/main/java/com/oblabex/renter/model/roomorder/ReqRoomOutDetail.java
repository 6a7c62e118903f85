package com.oblabex.renter.model.roomorder;

/**
 * 类描述：退房详情
 */
public class ReqRoomOutDetail {

	/**
	 * 签约单号
	 */
	public String signedOrderId;
}
