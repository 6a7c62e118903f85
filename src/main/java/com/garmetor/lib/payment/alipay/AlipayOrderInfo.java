/*
 * Alipay order carrying the single pay-info string that AlipayPayment passes unchanged to
 * PayTask.pay.
 */
package com.garmetor.lib.payment.alipay;

import com.garmetor.lib.payment.base.PaymentInfo;

public class AlipayOrderInfo implements PaymentInfo {

    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

}
