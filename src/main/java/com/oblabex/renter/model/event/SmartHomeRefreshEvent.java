/*
 * Holds a source activity name and refresh and finish flags; the constructor takes refresh before
 * finish, the reverse of similar events here.
 */
package com.oblabex.renter.model.event;

public class SmartHomeRefreshEvent {

    public String fromActivity;
    public boolean isNeedRefresh;
    public boolean isNeedFinish;

    public SmartHomeRefreshEvent(String fromActivity, boolean isNeedRefresh, boolean isNeedFinish) {
        this.fromActivity = fromActivity;
        this.isNeedRefresh = isNeedRefresh;
        this.isNeedFinish = isNeedFinish;
    }
}
