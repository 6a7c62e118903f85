/*
 * Carries a bill-list refresh request, choosing between reloading everything or one tab, and
 * optionally naming an item.
 */
package com.oblabex.renter.common.model.event;

/**
 * 刷新账单列表事件
 */

public class BillListRefreshEvent {

    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isAllRefresh;
    public boolean isFragmentRefresh;
    /**
     * Index of the tab or item meant by isFragmentRefresh.
     */
    public int position;
    /**
     * Identifies which order the refresh concerns, if any.
     */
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
