/*
 * Carries a sender tag and a finish flag; both fields are public and can still change after
 * construction.
 */
package com.oblabex.renter.model.event;

/**
 * 芝麻信用授权第一步事件
 */
public class ZmxyAuthorizeStepOneEvent {

    //表明是哪个Activity发送的通知
    public String fromActivity;

    public boolean isNeedFinish;

    public ZmxyAuthorizeStepOneEvent(String fromActivity, boolean isNeedFinish){
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
    }

}
