/*
 * A bill detail query; the one-argument constructor sets only billId and leaves billType and
 * orderId null.
 */
package com.oblabex.renter.model.billpay;

public class ReqBillDetail {
    public String billId;
    public String billType;
    public String orderId;

    public ReqBillDetail(String billId) {
        this.billId = billId;
    }

    public ReqBillDetail() {
    }
}
