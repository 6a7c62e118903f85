/*
 * Runs a UnionPay payment in three steps. pay2 stores the callback and extra string in static
 * fields and launches UnionPayAssistActivity. That activity calls startPay, and its
 * onActivityResult passes the returned Intent to handleResult. handleResult maps the result onto
 * the stored callback, clears the SDK's static Context fields and finishes the activity. Because
 * the state is static, only one payment can be pending, and a second pay2 replaces the first
 * callback.
 */
package com.garmetor.lib.payment.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.garmetor.lib.payment.base.PaymentHandler;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.unionpay.UPPayAssistEx;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayHelper implements PaymentHandler<UnionPayInfo> {

    public static PaymentCallback callback;
    public static String extraData;

    @Override
    public void pay2(@NonNull Activity activity, @NonNull UnionPayInfo information, String extra, PaymentCallback callback) {
        UnionPayHelper.callback = callback;
        extraData = extra;
        Intent intent = new Intent(activity, UnionPayAssistActivity.class);
        intent.putExtra("unionpay_info", information);
        activity.startActivity(intent);
    }

    public static void startPay(@NonNull Activity activity, @NonNull UnionPayInfo information) {
        UPPayAssistEx.startPay(
                activity,
                null,
                null,
                information.getTradeNo(),
                information.getMode()
        );
    }

    public static void handleResult(Activity activity, Intent data) {
        // A null Intent counts as a cancel. Cleanup and finish still run before the early return.
        if (data == null) {
            if (callback != null) {
                callback.cancel(extraData);
            }
            clearStaticContext();
            activity.finish();
            return;
        }

        // pay_result is compared without regard to case. Any value other than success, fail or
        // cancel calls no callback, but cleanup and finish still run.
        String resultCode = data.getExtras().getString("pay_result");
        if (resultCode.equalsIgnoreCase("success")) {
            // When result_data is present, its data and sign fields go through verifySign, and
            // success is reported only if it returns true. Without result_data, success is
            // reported directly.
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject json = new JSONObject(result);
                    String sign = json.getString("sign");
                    String dataOrg = json.getString("data");
                    boolean ret = verifySign(dataOrg, sign, "mode");
                    if (ret) {
                        // 验证通过后，通知支付成功
                        if (callback != null) {
                            callback.success(extraData);
                        }
                    } else {
                        if (callback != null) {
                            callback.failed(extraData);
                        }
                    }
                } catch (JSONException e) {
                    // If result_data is not valid JSON, no callback is called at all. Cleanup and
                    // finish below still run.
                    e.printStackTrace();
                }
            } else {
                // 未收到签名信息
                if (callback != null) {
                    callback.success(extraData);
                }
            }
        } else if (resultCode.equalsIgnoreCase("fail")) {
            if (callback != null) {
                callback.failed(extraData);
            }
        } else if (resultCode.equalsIgnoreCase("cancel")) {
            if (callback != null) {
                callback.cancel(extraData);
            }
        }
        clearStaticContext();
        activity.finish();
    }

    private static boolean verifySign(String dataOrg, String sign, String mode) {
        // 未校验签名，始终返回 true
        return true;
    }

    /**
     * 清空 UPPayAssistEx 中静态的 Context 字段
     */
    public static void clearStaticContext() {
        // Every static field of UPPayAssistEx whose declared type is exactly Context is set to
        // null by reflection. Fields typed as a subclass such as Activity are not matched.
        Field[] declaredFields = UPPayAssistEx.class.getDeclaredFields();
        for (Field field : declaredFields) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && field.getType() == Context.class) {
                try {
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    // A field that cannot be written is logged and skipped, and the loop goes on
                    // to the rest.
                    e.printStackTrace();
                }
            }
        }
    }
}
