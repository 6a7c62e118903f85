/*
 * Asks the personal center page to refresh, naming the sending screen.
 */
package com.oblabex.renter.common.model.event;

/**
 * 刷新个人中心页面事件
 */

public class PersonalFragmentEvent {

    public String fromActivity;
    /**
     * False lets the event pass without triggering a reload.
     */
    public boolean isNeedFresh;

    public PersonalFragmentEvent(String fromActivity, boolean isNeedFresh) {
        this.fromActivity = fromActivity;
        this.isNeedFresh = isNeedFresh;
    }
}
