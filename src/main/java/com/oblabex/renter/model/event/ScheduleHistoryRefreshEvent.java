/*
 * Holds a source activity name and a refresh flag, with no finish flag, both from the constructor.
 */
package com.oblabex.renter.model.event;

public class ScheduleHistoryRefreshEvent {

    public String fromActivity;
    public boolean isNeedRefresh;

    public ScheduleHistoryRefreshEvent(String fromActivity, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedRefresh = isNeedRefresh;
    }
}
