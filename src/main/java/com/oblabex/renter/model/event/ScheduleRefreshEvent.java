/*
 * Pairs a source activity name with a refresh flag, each set by the constructor.
 */
package com.oblabex.renter.model.event;

public class ScheduleRefreshEvent {

    public String fromActivity;
    public boolean isNeedRefresh;

    public ScheduleRefreshEvent(String fromActivity, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedRefresh = isNeedRefresh;
    }
}
