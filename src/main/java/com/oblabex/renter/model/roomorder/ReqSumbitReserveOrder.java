package com.oblabex.renter.model.roomorder;

/**
 * Dates and amounts are strings. predictInDate uses yyyy-MM-dd, and bookedSex uses 0 for male and
 * 1 for female.
 */
public class ReqSumbitReserveOrder {
	//公寓编号
	public String flatsId;
	//房间编号
	public String roomId;
	//房东编号
	public String landlordId;
	//预订时间 yyyy-MM-dd
	public String predictInDate;
	//预订金额
	public String deposit;
	//预定人姓名
	public String bookedName;
	//性别 男0 女1
	public String bookedSex;
	//联系电话
	public String cellPhone;
	//预定订单备注
	public String remark;

	/**
	 * 账单预览 预约单号
	 */
	public String reservationOrderId;
}
