/*
 * Carries a source activity name plus finish and refresh flags; the constructor only assigns its
 * three arguments to public fields.
 */
package com.oblabex.renter.model.event;

public class OrderSignRefreshEvent {

    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    public OrderSignRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }
}
