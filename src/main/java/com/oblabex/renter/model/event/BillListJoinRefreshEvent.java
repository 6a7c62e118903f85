/*
 * Carries the sender's screen name and whether receivers should close and reload. Its public
 * fields stay writable after construction.
 */
package com.oblabex.renter.model.event;

/**
 * Same three-field shape as the other refresh events, but a distinct type.
 */
public class BillListJoinRefreshEvent {

    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    /**
     * The flags are independent, and fromActivity may be null.
     */
    public BillListJoinRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }
}
