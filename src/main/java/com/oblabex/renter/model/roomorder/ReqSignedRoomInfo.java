/*
 * Request identifying a signed room by signed order, room and booking order IDs.
 */
package com.oblabex.renter.model.roomorder;

public class ReqSignedRoomInfo {
	//已签约Id
	public String signedOrderId;
	//房间Id
	public String roomId;
	//预约单id
	public String bookOrderId;
}
