// Stand-in for UnionPay's UPPayAssistEx: no payment can be made here, so a payment answers "cancel" to the
// calling activity's onActivityResult (extra "pay_result"), unless a test has set another answer with setPayResult.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int REQUEST_CODE = 10;

    private static Context context;
    private static volatile String payResult = "cancel";
    private static volatile String resultData;

    /** Test hook: "success", "fail" or "cancel", with the signed result data for success (may be null). */
    public static void setPayResult(String result, String data) {
        payResult = result == null ? "cancel" : result;
        resultData = data;
    }

    /**
     * The order arguments, mode included, are ignored and the plugin is never reported missing;
     * the real call opens UnionPay's payment screen for tradeNo, on the server that mode selects.
     */
    public static int startPay(final Activity activity, String spId, String sysProvider, String tradeNo,
            String mode) {
        context = activity;
        final Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        if (resultData != null) {
            data.putExtra("result_data", resultData);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                            Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return PLUGIN_VALID;
    }
}
