/*
 * Holds a source activity name, a login flag and a refresh flag, each copied straight from the
 * constructor.
 */
package com.oblabex.renter.model.event;

public class MessageEvent {

    public String fromActivity;
    public boolean isLogin;
    public boolean isNeedRefresh;

    public MessageEvent(String fromActivity, boolean isLogin, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isLogin = isLogin;
        this.isNeedRefresh = isNeedRefresh;
    }
}
