/*
 * Data for the credit-rent home view: credit and repayment status with amounts and tips, an order
 * id, a primary button label and status, a single combined credit limit string, a CreditHead pair,
 * extra ButtonStyle entries and help text. buttonStatus is an int and reads 0 when unset, unlike
 * the string status fields.
 */
package com.oblabex.renter.model.creditrent;

import com.oblabex.renter.model.ButtonStyle;

import java.io.Serializable;
import java.util.List;

public class RespCreditRentHome implements Serializable {
    public String creditStatus;
    //    CreditStatusEnum
    public String creditStatusDesc;

    public String repayStatus;
    public String repayAmount;
    public String remainAmount;
    public String repayTips;

    public String orderId;
    public String buttonStr;
//    ButtonStatusEnum
    public int buttonStatus;

    //    一个借款额度的字段，已用额度和总额度合二为一字段
    public String creditLimit;

    public CreditHead headerAreaDTO;

    public List<ButtonStyle> buttonList;

    //    失败原因帮助文档
    public String helpUrl;

    // 红色提示
    public String alipayAccountCertifiedDesc;
}
