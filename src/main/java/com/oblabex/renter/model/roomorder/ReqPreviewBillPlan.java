/*
 * Request carrying the order ID whose bill plan is previewed.
 */
package com.oblabex.renter.model.roomorder;

public class ReqPreviewBillPlan {
    //订单id
    public String orderId;
}
