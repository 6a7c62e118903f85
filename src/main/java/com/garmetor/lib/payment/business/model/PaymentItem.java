/*
 * One offered pay channel: its shown name, its code and whether it is picked.
 */
package com.garmetor.lib.payment.business.model;

/**
 * One pay channel of the cashier (its shown name, its channel code) and whether it is picked.
 */
public class PaymentItem {

    public String payChannelShowName;

    public String aliasCode;

    public boolean isChecked;
}
