/*
 * Keeps one shared instance that starts Alipay, UnionPay and WeChat payments through
 * PaymentLauncher and stores a PayJson for each order id. Each pay method reads a JSON parameter
 * string. If a required field is missing, it calls paymentCallback.failed and shows a toast.
 * Otherwise it builds the payment info object for that channel and launches it with the currently
 * bound Activity. Stored entries are read back by treating their keys as integers (getMinKey,
 * getLatestPayJson, getSortedKeys) and are dropped with removePayJson or clear. Callers must go
 * through getInstance with their own Activity before paying, because the toasts and launches use
 * that field.
 */
package com.oblabex.renter.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.garmetor.lib.payment.PaymentLauncher;
import com.garmetor.lib.payment.alipay.AlipayOrderInfo;
import com.garmetor.lib.payment.alipay.AlipayPayment;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.garmetor.lib.payment.unionpay.UnionPayInfo;
import com.garmetor.lib.payment.wxpay.WxPayParams;
import com.garmetor.lib.payment.wxpay.WxPayManager;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.room.rating.ValueUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付管理器
 */
public class PaymentManager {
    /**
     * Each getInstance call binds the Activity passed to it. Every toast and payment launch below
     * uses the most recently bound Activity.
     */
    private static PaymentManager sInstance;
    /**
     * Maps an order id to its PayJson. getMinKey and getSortedKeys read these keys back as
     * integers.
     */
    private HashMap<String, PayJson> payJsonMap = new HashMap<>();
    private Activity activity;

    private PaymentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Double-checked locking means the constructor runs once; each call then binds the caller's
     * Activity.
     */
    public static PaymentManager getInstance(Activity activity) {
        if (sInstance == null) {
            synchronized (PaymentManager.class) {
                if (sInstance == null) {
                    sInstance = new PaymentManager(activity);
                }
            }
        }
        sInstance.activity = activity;
        return sInstance;
    }

    /**
     * Rejects a null payJson with IllegalArgumentException. A repeated orderId replaces the
     * earlier entry.
     */
    public void savePayJson(String orderId,PayJson payJson) {
        if (payJson == null) throw new IllegalArgumentException("The payJson is null.");
        payJsonMap.put(orderId,payJson);
    }

    public void payAlipay(String alipayParam, String orderId, PayJson payJson, PaymentCallback paymentCallback) {
        if(TextUtils.isEmpty(alipayParam)) {
            paymentCallback.failed(orderId);
            Toast.makeText(activity, "缺少支付参数", Toast.LENGTH_SHORT).show();
            return;
        }

        // Stays empty when the string is not valid JSON or has no "param" key, because org.json
        // getString throws JSONException for a missing key. The check below therefore covers both
        // cases.
        String param = "";
        try {
            JSONObject json = new JSONObject(alipayParam);
            param = json.getString("param");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(param)) {
            paymentCallback.failed(orderId);
            Toast.makeText(activity, "缺少支付宝支付参数", Toast.LENGTH_SHORT).show();
            return;
        }

        // Alipay stores the entry only after the parameter is known to be present.
        savePayJson(orderId, payJson);
        AlipayOrderInfo orderInfo = new AlipayOrderInfo();
        orderInfo.setPayInfo(param);
        PaymentLauncher.pay(new AlipayPayment(), activity, orderInfo, orderId, paymentCallback);
    }

    /**
     * Returns the entry for the smallest integer key, or null when the map is empty. The lookup
     * finds the entry only if the stored key text equals that integer's decimal form.
     */
    public PayJson getLatestPayJson() {
        String key = getMinKey();
        return !TextUtils.isEmpty(key) ? payJsonMap.get(key) : null;
    }

    /**
     * Converts each key with ValueUtil.toIntegerOrDefault (default -1) and sorts the values in
     * descending order, so the last element is the minimum. For example, keys "12", "5" and "30"
     * give [30, 12, 5] and the result "5". The result is rebuilt with String.valueOf, so it can
     * differ from the original key text. Returns null for an empty map.
     */
    public String getMinKey(){
        ArrayList<Integer> list = new ArrayList<>();
        Set keys = payJsonMap.keySet();
        for(Object o : keys) {
            list.add(ValueUtil.toIntegerOrDefault(o, -1));
        }

        if(list.size() > 0) {
            Collections.sort(list, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    if(o1 < o2) {
                        return 1;
                    } else if(o1 > o2) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

            return String.valueOf(list.get(list.size() -1));
        }

        return null;
    }

    /**
     * Returns the keys as integer strings in descending order. For example, "5" and "30" give
     * ["30", "5"]. Returns an empty list when nothing is stored.
     */
    public ArrayList<String> getSortedKeys() {
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<Integer> list = new ArrayList<>();
        Set set = payJsonMap.keySet();
        for(Object o : set) {
            list.add(ValueUtil.toIntegerOrDefault(o, -1));
        }

        if(list.size() > 0) {
            Collections.sort(list, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    if(o1 < o2) {
                        return 1;
                    } else if(o1 > o2) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        for(Integer i : list) {
            keys.add(String.valueOf(i));
        }

        return keys;
    }

    public void clear() {
        if(payJsonMap != null) {
            payJsonMap.clear();
        }
    }

    /**
     * An empty or null orderId removes the entry with the smallest key. On an empty map this
     * becomes remove(null), which does nothing.
     */
    public void removePayJson(String orderId) {
        orderId = TextUtils.isEmpty(orderId) ? getMinKey() : orderId;
        payJsonMap.remove(orderId);
    }

    public void payUnionPay(String unionPayParam, String orderId, PayJson payJson, PaymentCallback paymentCallback) {
        if (TextUtils.isEmpty(unionPayParam)) {
            paymentCallback.failed(orderId);
            Toast.makeText(activity, "缺少支付参数", Toast.LENGTH_SHORT).show();
            return;
        }

        // UnionPay stores the entry before parsing, so the entry stays in the map even when mode
        // or tn is then found missing.
        savePayJson(orderId, payJson);

        String mode = "";
        String tn = "";
        try {
            JSONObject json = new JSONObject(unionPayParam);
            mode = json.getString("mode");
            tn = json.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both "mode" and "tn" are required. A parse error leaves them empty and lands here as
        // well.
        if(TextUtils.isEmpty(mode) || TextUtils.isEmpty(tn)) {
            paymentCallback.failed(orderId);
            Toast.makeText(activity, "缺少银联支付参数", Toast.LENGTH_SHORT).show();
            return;
        }

        UnionPayInfo unionPayInfo = new UnionPayInfo();
        unionPayInfo.setTradeNo(tn);
        unionPayInfo.setMode(mode);
        PaymentLauncher.pay(new com.garmetor.lib.payment.unionpay.UnionPayHelper(), activity, unionPayInfo, orderId, paymentCallback);
    }

    public void payWechat(String wechatParam, String orderId, PayJson payJson, PaymentCallback paymentCallback) {
        if (TextUtils.isEmpty(wechatParam)) {
            paymentCallback.failed(orderId);
            Toast.makeText(activity, "缺少支付参数", Toast.LENGTH_SHORT).show();
            return;
        }

        // Like UnionPay, WeChat stores the entry before parsing. A null payJson has already thrown
        // at this point, so the payChannelType read below cannot fail on null.
        savePayJson(orderId, payJson);
        WxPayParams wxPayInfo = null;
        try {
            wxPayInfo = new WxPayParams(new JSONObject(wechatParam));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // wxPayInfo is null only if a JSONException was thrown while building it.
        if (wxPayInfo == null) {
            paymentCallback.failed(orderId);
            Toast.makeText(activity, "缺少微信支付参数", Toast.LENGTH_SHORT).show();
            return;
        }

        // The "WX_JUMP_MIMI" channel pays through a mini program and uses AppConfig.WX_AppId.
        // Every other channel uses the app id carried in the payment parameters.
        if (TextUtils.equals(payJson.payChannelType, "WX_JUMP_MIMI")) {
            wxPayInfo.setMiniProgram(true);
            PaymentLauncher.pay(WxPayManager.getInstance(activity, AppConfig.WX_AppId), activity, wxPayInfo, orderId, paymentCallback);
        } else {
            String appId = wxPayInfo.getAppId();
            PaymentLauncher.pay(WxPayManager.getInstance(activity, appId), activity, wxPayInfo, orderId, paymentCallback);
        }
    }
}
