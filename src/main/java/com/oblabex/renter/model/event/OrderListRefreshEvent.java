/*
 * Works like the bill list event but has no order id: a sender tag, a finish flag,
 * whole-versus-fragment refresh flags and a position, all set by one constructor.
 */
package com.oblabex.renter.model.event;

public class OrderListRefreshEvent {

    //表明是哪个Activity发送的通知
    public String fromActivity;
    public boolean isNeedFinish;
    //记录是刷新全部还是局部
    public boolean isAllRefresh;
    public boolean isFragmentRefresh;
    /**
     * A plain int with no range check, so the receiver gets exactly the value the sender passed.
     */
    public int position;

    public OrderListRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isAllRefresh, boolean isFragmentRefresh, int position) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isAllRefresh = isAllRefresh;
        this.isFragmentRefresh = isFragmentRefresh;
        this.position = position;
    }


}
