/*
 * Carries a refresh request for the credit-rent web page, with the sender and close or reload
 * flags.
 */
package com.oblabex.renter.common.model.event;

/**
 * 信用租 - web页面刷新事件
 */

public class CreditRentWebEvent {

    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;
    /**
     * Marks events raised after a login, so the page can react differently.
     */
    public boolean isLoginFrom;

    public CreditRentWebEvent (String fromActivity, boolean isNeedFinish, boolean isNeedRefresh, boolean isLoginFrom) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
        this.isLoginFrom = isLoginFrom;
    }
}
