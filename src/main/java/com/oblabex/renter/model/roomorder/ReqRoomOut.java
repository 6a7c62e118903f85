package com.oblabex.renter.model.roomorder;

/**
 * 类描述：退房预览
 */
public class ReqRoomOut {

	/**
	 * 退房时间 必须
	 */
	public String checkoutDate;
	/**
	 * 退房理由 必须
	 */
	public String checkoutReason;
	/**
	 * 理由说明
	 */
	public String checkoutDesc;
	/**
	 * 签约单号 必须
	 */
	public String signedOrderId;


}
