/*
 * Pairs a sender tag with a finish flag; the class has no other state and no default constructor.
 */
package com.oblabex.renter.model.event;

/**
 * 芝麻信用分（房东）事件
 */
public class ZmxyScoreLandlordEvent {

    //表明是哪个Activity发送的通知
    public String fromActivity;

    public boolean isNeedFinish;

    public ZmxyScoreLandlordEvent(String fromActivity, boolean isNeedFinish){
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
    }

}
