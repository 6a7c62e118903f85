package com.oblabex.renter.model.roomorder;

/**
 * 类描述：查看合同请求参数
 */
public class ReqContractInfo {

    //已签约的订单Id
    public String signedOrderId;
    // 合同ID
    public String contractId;
}
