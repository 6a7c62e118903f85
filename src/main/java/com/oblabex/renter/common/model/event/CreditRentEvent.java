/*
 * Carries a credit-rent page refresh request, saying which screen sent it and whether to close or
 * reload.
 */
package com.oblabex.renter.common.model.event;

/**
 * 信用租页面刷新事件
 */

public class CreditRentEvent {

    /**
     * Lets receivers check which screen posted the event.
     */
    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    public CreditRentEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }
}
