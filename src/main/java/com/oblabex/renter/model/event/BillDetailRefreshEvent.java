/*
 * Carries a sender tag and two flags that tell a receiver whether to finish and whether to
 * refresh; all fields are public and set once by the single constructor.
 */
package com.oblabex.renter.model.event;

public class BillDetailRefreshEvent {
    //表明是哪个Activity发送的通知
    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    public BillDetailRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }
}
