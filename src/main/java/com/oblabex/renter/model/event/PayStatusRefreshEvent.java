/*
 * Holds a source activity name plus finish and refresh flags; the constructor does nothing beyond
 * storing its three arguments.
 */
package com.oblabex.renter.model.event;

public class PayStatusRefreshEvent {

    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    public PayStatusRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }
}
