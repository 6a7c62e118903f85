/*
 * Request carrying the order ID whose bill plan is confirmed.
 */
package com.oblabex.renter.model.roomorder;

public class ReqConfirmBillPlan {
    //订单id
    public String orderId;
}
