/*
 * Carries an OrderForBill, an all-checked flag and a refresh flag; the constructor keeps the given
 * OrderForBill reference rather than a copy.
 */
package com.oblabex.renter.model.event;

import com.oblabex.renter.model.billpay.OrderForBill;

public class UnPayBillListFragmentRefreshEvent {

    public OrderForBill orderForBill;
    public boolean isAllChecked;
    public boolean isNeedRefresh;

    public UnPayBillListFragmentRefreshEvent(OrderForBill orderForBill, boolean isAllChecked, boolean isNeedRefresh) {
        this.orderForBill = orderForBill;
        this.isAllChecked = isAllChecked;
        this.isNeedRefresh = isNeedRefresh;
    }
}
