/*
 * A bill list request for a signed order; every field is boxed, so fields that are not set stay
 * null.
 */
package com.oblabex.renter.model.billpay;

public class ReqOrderBillList {
    public Integer currentPage;
    public Integer showCount;
    public String signedOrderId;
    public Boolean surplusBill;
}
