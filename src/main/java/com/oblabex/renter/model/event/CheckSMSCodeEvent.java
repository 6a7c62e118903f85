/*
 * Pairs a source activity name with a finish flag, each taken directly from the constructor.
 */
package com.oblabex.renter.model.event;

public class CheckSMSCodeEvent {

    public String fromActivity;
    public boolean isNeedFinish;

    public CheckSMSCodeEvent(String fromActivity, boolean isNeedFinish) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
    }
}
