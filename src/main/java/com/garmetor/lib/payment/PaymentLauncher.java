/*
 * Forwards a payment request to the given handler. The type parameter forces the order info to
 * match the handler's own info type at compile time.
 */
package com.garmetor.lib.payment;

import android.app.Activity;

import com.garmetor.lib.payment.base.PaymentHandler;
import com.garmetor.lib.payment.base.PaymentInfo;
import com.garmetor.lib.payment.callback.PaymentCallback;

public class PaymentLauncher {

    public static <T extends PaymentInfo> void pay(PaymentHandler<T> paymentHandler, Activity activity, T paymentInfo, String callbackId, PaymentCallback callback) {
        paymentHandler.pay2(activity, paymentInfo, callbackId, callback);
    }
}
