/*
 * Request carrying the order ID whose refusal reason is looked up.
 */
package com.oblabex.renter.model.roomorder;

public class ReqFindRefuseReason {
    /**
     * 订单ID
     */
    public String orderId;
}
