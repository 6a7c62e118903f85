package com.oblabex.renter.model.roomorder;

/**
 * 类描述：订单取消的提交参数
 */
public class ReqCancelOrder {
    // 订单id
    public String orderId;
    //订单状态 00等待保留21已保留22申请续租23续租支付24续租完成利蘑声迁的状态 首先判断以上4个状态，然后24是第一季预订，其他是抬头加租约信息
    public String orderStatus;

    //类型0订单1续租
    public String orderType;
}
