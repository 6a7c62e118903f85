/*
 * Pairs a source activity name with a finish flag; both fields are public and writable.
 */
package com.oblabex.renter.model.event;

public class CheckCardCodeEvent {

    public String fromActivity;
    public boolean isNeedFinish;

    public CheckCardCodeEvent(String fromActivity, boolean isNeedFinish) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
    }
}
