/*
 * Holds the payment parameters for one trade as strings, including order number, channel, amount
 * and trade ids; RespPay carries it as payPara.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;

public class PayJson implements Serializable {
    private static final long serialVersionUID = -1530792614613632431L;
    public String body;
    public String bizType;
    public String orderNum;
    public String payChannelType;
    public String payData;
    public String payDate;
    public String money;
    public String tradeLogId;
    public String tradeNo;
    public String mogoPaymentUrl;
}
