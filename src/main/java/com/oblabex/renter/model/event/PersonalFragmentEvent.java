/*
 * Pairs a sender tag with a single refresh flag; both are public and can be set only through the
 * two-argument constructor.
 */
package com.oblabex.renter.model.event;

public class PersonalFragmentEvent {
    //表明是哪个Activity发送的通知
    public String fromActivity;
    //是否需要刷新
    public boolean isNeedFresh;

    public PersonalFragmentEvent(String fromActivity, boolean isNeedFresh) {
        this.fromActivity = fromActivity;
        this.isNeedFresh = isNeedFresh;
    }
}
