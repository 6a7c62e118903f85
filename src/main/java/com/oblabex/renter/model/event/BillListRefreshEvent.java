/*
 * Carries a sender tag, a finish flag, two refresh-scope flags, a list position and an order id;
 * the one constructor sets every field and checks none of them.
 */
package com.oblabex.renter.model.event;

public class BillListRefreshEvent {
    //表明是哪个Activity发送的通知
    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isAllRefresh;
    public boolean isFragmentRefresh;
    /**
     * No range is checked here, so any int the sender passes, negative included, reaches the
     * receiver unchanged.
     */
    public int position;
    public String orderId;

    public BillListRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isAllRefresh, boolean isFragmentRefresh, int position, String orderId) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isAllRefresh = isAllRefresh;
        this.isFragmentRefresh = isFragmentRefresh;
        this.position = position;
        this.orderId = orderId;
    }
}
