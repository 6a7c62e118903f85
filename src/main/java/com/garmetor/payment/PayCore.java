package com.garmetor.payment;

import android.app.Activity;

import com.garmetor.payment.base.IPayInfo;
import com.garmetor.payment.base.IPayStrategy;
import com.garmetor.payment.callback.IPayCallback;

public class PayCore {

  /**
   * 支付
   * @param strategy {@link IPayStrategy}
   * @param activity 支付入口activity
   * @param payInfo 支付信息
   * @param orderId 订单号
   * @param callback 支付结果回调
   */
  public static <T extends IPayInfo> void pay(IPayStrategy<T> strategy, Activity activity, T payInfo, String orderId
    , IPayCallback callback) {
    // Runs on the caller's thread. T makes the compiler pair each strategy with its own pay info
    // type.
    strategy.pay(activity, payInfo, orderId, callback);
  }
}
