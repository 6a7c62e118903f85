/*
 * Wraps PaymentManager for one Activity. payByAli and payByWx pass the order data, trade log id
 * and PayJson to the manager, along with a PaymentCallback built by forward. That callback turns
 * the SDK's success, failure and cancel into PayCallback calls tagged with the channel. The
 * manager is fetched through getInstance on every call, and release clears the whole manager, not
 * just this helper's payments.
 */
package com.oblabex.renter.pay.helper;

import android.app.Activity;

import com.garmetor.lib.payment.callback.PaymentCallback;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.pay.PaymentManager;

import java.util.ArrayList;

/**
 * Starts an Alipay or WeChat payment through the app's PaymentManager and reports its outcome to a
 * PayCallback; a cancelled payment counts as failed.
 */
public class ThirdPayHelper {

    private final Activity activity;

    public ThirdPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void payByAli(String payData, PayCallback callback, String tradeLogId, PayJson payJson) {
        // Alipay payments are tagged "pay_ByThird-1" in the callbacks.
        PaymentManager.getInstance(activity).payAlipay(payData, tradeLogId, payJson,
                forward(callback, "pay_ByThird-1", tradeLogId, payJson));
    }

    public void payByWx(String payData, PayCallback callback, String tradeLogId, PayJson payJson) {
        // WeChat payments are tagged "pay_ByThird-2".
        PaymentManager.getInstance(activity).payWechat(payData, tradeLogId, payJson,
                forward(callback, "pay_ByThird-2", tradeLogId, payJson));
    }

    /**
     * The payment saved first (smallest trade log id), or null when none is pending.
     */
    public PayJson getPayJson() {
        return PaymentManager.getInstance(activity).getLatestPayJson();
    }

    public ArrayList<String> getTradeLogIdList() {
        return PaymentManager.getInstance(activity).getSortedKeys();
    }

    public void release() {
        // Calls clear on the manager, which differs from the payment.helper version that removes
        // only its own trade log ids.
        PaymentManager.getInstance(activity).clear();
    }

    private static PaymentCallback forward(final PayCallback callback, final String payType,
                                           final String tradeLogId, final PayJson payJson) {
        return new PaymentCallback() {
            @Override
            public void success(String extra) {
                // The order number comes from the PayJson given at the start, or is null without
                // one. The SDK's extra string is not passed on here.
                callback.onPaySuccess(payJson == null ? null : payJson.orderNum, payType, tradeLogId);
            }

            @Override
            public void failed(String extra) {
                callback.onPayFail(payType, extra);
            }

            @Override
            public void cancel(String extra) {
                // A cancel reaches the caller exactly like a failure. The SDK's extra string is
                // the only thing that tells them apart.
                callback.onPayFail(payType, extra);
            }
        };
    }
}
