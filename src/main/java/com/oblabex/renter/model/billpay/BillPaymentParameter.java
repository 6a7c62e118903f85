/*
 * One bill to pay, given by id, type and an amount string; MergeBillPay holds a list of these.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class BillPaymentParameter implements Serializable {
    public String amount;
    public String billId;
    public String billType;
}
