/*
 * Static entry points that check an order string and start an Alipay or WeChat Pay payment. A null
 * or empty order string fails through the callback with a string-resource message. Otherwise the
 * order is wrapped in the matching pay info and passed with its strategy to PayCore.pay, which
 * calls that strategy's pay.
 */
package com.garmetor.payment;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.garmetor.payment.alipay.AliPay;
import com.garmetor.payment.alipay.AlipayInfo;
import com.garmetor.payment.callback.IPayCallback;
import com.garmetor.payment.wxpay.WXPay;
import com.garmetor.payment.wxpay.WXPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class MGPayment {

  private MGPayment() {

  }

  public static void aliPay(Activity activity, String orderInfo, String orderId, IPayCallback callback) {
    if (TextUtils.isEmpty(orderInfo)) {
      callback.failed(activity.getString(R.string.invalid_pay_param_error));
    } else {
      AlipayInfo payInfo = new AlipayInfo();
      payInfo.setOrderInfo(orderInfo);
      PayCore.pay(new AliPay(), activity, payInfo, orderId, callback);
    }
  }

  public static void wXpay(Activity activity, String orderInfo, String orderId, final IPayCallback callback) {
    if (TextUtils.isEmpty(orderInfo)) {
      callback.failed(activity.getString(R.string.invalid_pay_param_error));
    } else {
      WXPayInfo payInfo = null;
      try {
        // The order string must be a JSON object; invalid JSON leaves payInfo null, so the
        // callback fails with the parse-error message instead.
        payInfo = new WXPayInfo(new JSONObject(orderInfo));
      } catch (JSONException e) {
        ThrowableExtension.printStackTrace(e);
      }
      if (payInfo == null) {
        callback.failed(activity.getString(R.string.parse_pay_param_error));
      } else {
        // The WeChat strategy is obtained for the app id read from the parsed order.
        WXPay wxpay = WXPay.getInstance(activity, payInfo.getAppid());
        PayCore.pay(wxpay, activity, payInfo, orderId, callback);
      }
    }
  }
}
