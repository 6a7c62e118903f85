package com.oblabex.renter.model.roomorder;

/**
 * 类描述：订单签约详情请求 的提交参数
 */
public class ReqSignedOrderDetailInfo {
    // 签约单号
    public String signedOrderId;
}
