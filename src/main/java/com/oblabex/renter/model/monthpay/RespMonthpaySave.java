package com.oblabex.renter.model.monthpay;

/**
 * 保存订单分期付信息后返回
 */

public class RespMonthpaySave {

    /**
     * 第一次支付金额
     */
    public String minPayAmount;
}
