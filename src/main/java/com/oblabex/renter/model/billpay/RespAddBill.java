/*
 * The bill ids, amount and bill type returned after adding a bill.
 */
package com.oblabex.renter.model.billpay;

public class RespAddBill {
    public String acctBillId;
    public String amount;
    public String billType;
    public String saleBillId;
}
