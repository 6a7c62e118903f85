/*
 * Wraps one OrderForBill; the constructor stores the reference it is given without copying.
 */
package com.oblabex.renter.model.event;

import com.oblabex.renter.model.billpay.OrderForBill;

public class PaidBillListFragmentRefreshEvent {

    public OrderForBill orderForBill;

    public PaidBillListFragmentRefreshEvent(OrderForBill orderForBill) {
        this.orderForBill = orderForBill;
    }
}
