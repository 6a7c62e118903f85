/*
 * Payment parameters, all as strings: bizType, body, money, order number and pay date.
 */
package com.oblabex.renter.model.billpay;

public class ReqPayParam {
    public String bizType;
    public String body;
    public String money;
    public String orderNum;
    public String payDate;
}
