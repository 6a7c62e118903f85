/*
 * Carries a source activity name plus finish and refresh flags, all copied straight from the
 * constructor into public fields.
 */
package com.oblabex.renter.model.event;

public class AftermarketListRefreshEvent {

    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    public AftermarketListRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }
}
