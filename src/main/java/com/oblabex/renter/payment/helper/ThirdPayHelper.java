/*
 * Wraps the shared PaymentManager for the older pay screen. Each start records its trade log id,
 * then passes the order data and a callback to the manager. The callback maps the SDK's success,
 * failure and cancel onto PayResultListener, with a fixed message for the latter two. release
 * removes only the PayJsons whose ids this helper recorded, so payments started elsewhere stay in
 * the manager.
 */
package com.oblabex.renter.payment.helper;

import android.app.Activity;

import com.garmetor.lib.payment.callback.PaymentCallback;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.pay.PaymentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts an Alipay or WeChat payment of the older pay screen through the app's PaymentManager and
 * hands its end to a PayResultListener; the last payment's PayJson stays available for the status
 * query after the user comes back from WeChat, until release.
 */
public class ThirdPayHelper {

    private final PaymentManager paymentManager;
    /**
     * Every trade log id this helper started, in order. An id started twice appears twice and is
     * removed twice on release.
     */
    private final List<String> startedTradeLogIds = new ArrayList<>();

    public ThirdPayHelper(Activity activity) {
        this.paymentManager = PaymentManager.getInstance(activity);
    }

    public void startPay(String payData, PayResultListener listener, String tradeLogId, PayJson payJson) {
        // Recorded before the payment starts, so release also covers a payment whose callback
        // never arrives.
        startedTradeLogIds.add(tradeLogId);
        paymentManager.payAlipay(payData, tradeLogId, payJson, callback(listener, tradeLogId));
    }

    public void startWxPay(String payData, PayResultListener listener, String tradeLogId, PayJson payJson) {
        startedTradeLogIds.add(tradeLogId);
        paymentManager.payWechat(payData, tradeLogId, payJson, callback(listener, tradeLogId));
    }

    public PayJson getLastPayJson() {
        return paymentManager.getLatestPayJson();
    }

    /** Drops the PayJsons of the payments this helper started from the payment manager. */
    public void release() {
        for (String tradeLogId : startedTradeLogIds) {
            paymentManager.removePayJson(tradeLogId);
        }
        startedTradeLogIds.clear();
    }

    private PaymentCallback callback(final PayResultListener listener, final String tradeLogId) {
        return new PaymentCallback() {
            @Override
            public void success(String extra) {
                // certNum is always null here. listener must not be null, because it is called
                // without a check.
                listener.onPaySuccess(extra, null, tradeLogId);
            }

            @Override
            public void failed(String extra) {
                // Failure shows "支付失败" (payment failed), and the SDK's extra string goes in the
                // status argument.
                listener.onPayFailure(extra, "支付失败");
            }

            @Override
            public void cancel(String extra) {
                // Cancel uses "支付已取消" (payment cancelled) and otherwise reaches the same listener
                // method as a failure.
                listener.onPayFailure(extra, "支付已取消");
            }
        };
    }
}
