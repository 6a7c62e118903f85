/*
 * Holds the cashier order the payment views show as plain public fields: title, amount in yuan,
 * seconds left to pay and the offered channels.
 */
package com.garmetor.lib.payment.business.model;

import java.util.List;

/**
 * The cashier's order as the payment views show it: title, amount in yuan, the seconds left to pay
 * and the pay channels offered.
 */
public class PayData {

    public String titile;

    public String amountYuan;

    public long overplusPayTime;

    public List<PaymentItem> merPayChannelFacadeDTOList;
}
