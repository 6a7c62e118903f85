package com.oblabex.renter.model.roomorder;

/**
 * 类描述：取消蘑菇宝的提交参数
 */
public class ReqCancelMogobao {
    // 公寓订单编号
    public String signedOrderId;
}
