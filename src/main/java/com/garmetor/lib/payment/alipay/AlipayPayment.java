/*
 * pay2 stores the activity, order, callback id and callback, then runs PayTask.pay on a new
 * thread. The raw result string goes back through a message to a static Handler. That handler
 * parses it into an AlipayResult and dispatches by status: "9000" reports success, "6001" reports
 * cancel, "8000" reports nothing, and any other status reports failure. The listener and callback
 * id are static, so only one payment's callback is held at a time. A later pay2 replaces it for
 * any result still pending.
 */
package com.garmetor.lib.payment.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.garmetor.lib.payment.base.PaymentHandler;
import com.garmetor.lib.payment.callback.PaymentCallback;

public class AlipayPayment implements PaymentHandler<AlipayOrderInfo> {

    private Activity activity;
    private AlipayOrderInfo orderInfo;
    private static PaymentCallback resultListener;
    private static String callbackId;

    /**
     * Created when the class is first initialised, on that thread's Looper. The no-arg Handler
     * constructor throws if that thread has none, so the class should first be used from a Looper
     * thread such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult result = new AlipayResult((String) msg.obj);
                    result.getResult();
                    String resultStatus = result.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (resultListener != null) {
                            resultListener.success(callbackId);
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // "8000" 不做处理
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "6001")) {
                                // 用户中途取消
                                if (resultListener != null) {
                                    resultListener.cancel(callbackId);
                                }
                            } else {
                                //支付失败
                                if (resultListener != null) {
                                    resultListener.failed(callbackId);
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Tags result messages. Any other what value falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 6406;

    @Override
    public void pay2(Activity activity, final AlipayOrderInfo orderInfo, String callbackId, PaymentCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        // This writes the static field shared by all instances, even though it is reached through
        // this.
        this.callbackId = callbackId;
        resultListener = callback;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the payment flow ends. That is why it runs on its own
                // thread and hands its result to the handler.
                PayTask alipay = new PayTask(AlipayPayment.this.activity);
                String result = alipay.pay(AlipayPayment.this.orderInfo.getPayInfo(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
