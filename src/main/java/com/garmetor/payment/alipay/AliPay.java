/*
 * Alipay strategy of the pay interface: each pay call passes the activity, order and extra param
 * to AlipayPayment's pay2 and relays success, failure and cancel, with their extra text, to the
 * caller's callback unchanged.
 */
package com.garmetor.payment.alipay;

import android.app.Activity;

import com.garmetor.lib.payment.alipay.AlipayPayment;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.garmetor.payment.base.IPayStrategy;
import com.garmetor.payment.callback.IPayCallback;

/**
 * Pays with Alipay through the payment library's {@link AlipayPayment}.
 */
public class AliPay implements IPayStrategy<AlipayInfo> {

    @Override
    public void pay(Activity activity, AlipayInfo payInfo, String param, final IPayCallback callback) {
        // A new AlipayPayment is made per call, so nothing is carried over here from one payment
        // to the next.
        new AlipayPayment().pay2(activity, payInfo, param, new PaymentCallback() {
            @Override
            public void success(String extra) {
                callback.success(extra);
            }

            @Override
            public void failed(String extra) {
                callback.failed(extra);
            }

            @Override
            public void cancel(String extra) {
                callback.cancel(extra);
            }
        });
    }
}
