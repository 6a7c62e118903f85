/*
 * Alipay order under the payment library's AlipayOrderInfo; setOrderInfo stores the string through
 * setPayInfo, so both setters write the same value.
 */
package com.garmetor.payment.alipay;

import com.garmetor.lib.payment.alipay.AlipayOrderInfo;
import com.garmetor.payment.base.IPayInfo;

/**
 * The Alipay order string, as the payment library's {@link AlipayOrderInfo} holds it.
 */
public class AlipayInfo extends AlipayOrderInfo implements IPayInfo {

    public void setOrderInfo(String orderInfo) {
        setPayInfo(orderInfo);
    }
}
