/*
 * Carries a sender tag, finish and refresh flags and a RespFindZhimaScore object, so a receiver
 * gets the score response together with the instructions.
 */
package com.oblabex.renter.model.event;

import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

/**
 * 芝麻信用分（租客）事件
 */
public class ZmxyScoreRenterEvent {

    //表明是哪个Activity发送的通知
    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;
    /**
     * This may be null; the constructor stores the reference without any check.
     */
    public RespFindZhimaScore respFindZhimaScore;

    public ZmxyScoreRenterEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh, RespFindZhimaScore respFindZhimaScore){
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
        this.respFindZhimaScore = respFindZhimaScore;
    }

}
