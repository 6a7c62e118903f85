/*
 * A request body that holds only the loan contract id.
 */
package com.oblabex.renter.model.billpay;

public class ReqBillMonthPay {
    public String loanContractId;
}
