/*
 * Has the same shape as the bill detail event: a sender tag plus finish and refresh flags, all
 * public and set by the only constructor.
 */
package com.oblabex.renter.model.event;

public class CreditRentEvent {
    //表明是哪个Activity发送的通知
    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    public CreditRentEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }
}
