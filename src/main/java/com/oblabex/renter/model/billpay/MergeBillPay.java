/*
 * A serializable list of BillPaymentParameter entries, with serialVersionUID fixed at 1.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.List;

public class MergeBillPay implements Serializable {
    private static final long serialVersionUID = 1;
    public List<BillPaymentParameter> orderList;
}
