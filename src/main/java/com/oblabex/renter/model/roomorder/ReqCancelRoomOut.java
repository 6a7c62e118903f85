/*
 * Request carrying the signed order ID whose room-out is cancelled.
 */
package com.oblabex.renter.model.roomorder;

public class ReqCancelRoomOut {
    // 已签约的订单Id
    public String signedOrderId;
}
