package com.oblabex.renter.model.roomorder;

/**
 * 类描述：订单详情请求的提交参数
 */
public class ReqOrderDetail {
    // 订单id
    public String orderId;
    //续签合同的Id
    public String contractId;
    //订单类型	0订单1合同
    public String type;
    // 订单类型0预定单（包含利蘑声迁、独立产权、与换租）1已签约单
    public String orderType;
    // 已签约的订单Id
    public String signedOrderId;
}
