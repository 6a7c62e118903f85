/*
 * Carries a source activity name and two flags, finish and refresh; the constructor assigns them
 * and does nothing else.
 */
package com.oblabex.renter.model.event;

public class ContractRefreshEvent {

    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    public ContractRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }
}
