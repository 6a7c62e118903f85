/*
 * Carries a bill-detail refresh request between screens, saying which screen sent it and whether
 * to close or reload.
 */
package com.oblabex.renter.common.model.event;

/**
 * 刷新账单详情事件
 */

public class BillDetailRefreshEvent {

    /**
     * Lets receivers check which screen posted the event.
     */
    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    public BillDetailRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }
}
