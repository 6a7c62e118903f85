/*
 * Has the shape of the credit rent event plus a third flag, isNeedCredit; the only constructor
 * demands all four values, so no field has a default.
 */
package com.oblabex.renter.model.event;

public class CreditRentWebEvent {
    //表明是哪个Activity发送的通知
    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;
    public boolean isNeedCredit;

    public CreditRentWebEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh, boolean isNeedCredit) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
        this.isNeedCredit = isNeedCredit;
    }
}
