/*
 * Pairs a source activity name with a finish flag, both assigned by the constructor.
 */
package com.oblabex.renter.model.event;

public class VerifySMSCodeEvent {

    public String fromActivity;
    public boolean isNeedFinish;

    public VerifySMSCodeEvent(String fromActivity, boolean isNeedFinish) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
    }
}
