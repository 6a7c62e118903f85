package com.garmetor.lib.payment.base;

import android.app.Activity;

import com.garmetor.lib.payment.callback.PaymentCallback;

/**
 * 支付处理类
 */
public interface PaymentHandler<T extends PaymentInfo> {
  /**
   * 发起支付
   *
   * @param acivity 上文
   * @param info    支付缓存类
   */
  void pay2(Activity acivity, T info, String tpOrderSeq, PaymentCallback callback);
}
