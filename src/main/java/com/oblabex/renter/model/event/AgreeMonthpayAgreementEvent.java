/*
 * Carries a single finish flag, set by its only constructor.
 */
package com.oblabex.renter.model.event;

public class AgreeMonthpayAgreementEvent {

    public boolean isNeedFinish;

    public AgreeMonthpayAgreementEvent(boolean isNeedFinish) {
        this.isNeedFinish = isNeedFinish;
    }
}
