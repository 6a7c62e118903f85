/*
 * WeChat strategy of the pay interface: getInstance wraps the WxPayManager for an activity and app
 * id, and pay hands the order to that manager's pay2. Success, failure and cancel come back
 * through the library's callback and are relayed unchanged to the caller's callback.
 */
package com.garmetor.payment.wxpay;

import android.app.Activity;

import com.garmetor.lib.payment.callback.PaymentCallback;
import com.garmetor.lib.payment.wxpay.WxPayManager;
import com.garmetor.payment.base.IPayStrategy;
import com.garmetor.payment.callback.IPayCallback;

/**
 * Pays with WeChat through the payment library's {@link WxPayManager}, which also takes the result
 * from the wxapi entry screen.
 */
public class WXPay implements IPayStrategy<WXPayInfo> {

    /**
     * Fixed at creation, so every pay call of this WXPay goes through the same manager.
     */
    private final WxPayManager manager;

    private WXPay(WxPayManager manager) {
        this.manager = manager;
    }

    /**
     * Each call makes a new WXPay; whether managers are shared is decided by
     * WxPayManager.getInstance.
     */
    public static WXPay getInstance(Activity activity, String appId) {
        return new WXPay(WxPayManager.getInstance(activity, appId));
    }

    @Override
    public void pay(Activity activity, WXPayInfo payInfo, String param, final IPayCallback callback) {
        manager.pay2(activity, payInfo, param, new PaymentCallback() {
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
