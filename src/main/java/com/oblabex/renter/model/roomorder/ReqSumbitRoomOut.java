package com.oblabex.renter.model.roomorder;

/**
 * 类描述：确认退房的请求参数
 */
public class ReqSumbitRoomOut {
    // 终止时间 yyyy-mm-dd
    public String codate;
    //退房理由 参考ConstRoomCheckOutReasons
    public String reason;
    // 理由说明
    public String desc;
    // 签约单号
    public String signedOrderId;
}
