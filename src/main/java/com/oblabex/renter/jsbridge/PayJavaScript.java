/*
 * WebView bridge object: when the page calls payFinish, the hosting activity is closed.
 */
package com.oblabex.renter.jsbridge;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * @Description: 支付结果页js透传，支付完成后关闭页面
 */
public class PayJavaScript {

    private Activity mActivity;
    private Handler mHandler;

    public PayJavaScript(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    @JavascriptInterface
    public void payFinish(int result) {
        // JavascriptInterface methods run on a WebView background thread, so finish is posted to
        // the handler's thread instead of being called directly.
        mHandler.post(new Runnable() {
            public void run() {
                mActivity.finish();
            }
        });

    }
}
