/*
 * WeChat Pay request parsed from the server's JSON by WxPayParams; the constructor throws
 * JSONException when that parsing fails, and getAppid returns the same value as getAppId.
 */
package com.garmetor.payment.wxpay;

import com.garmetor.lib.payment.wxpay.WxPayParams;
import com.garmetor.payment.base.IPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WeChat Pay request read from the server's JSON, as the payment library's {@link WxPayParams}.
 */
public class WXPayInfo extends WxPayParams implements IPayInfo {

    public WXPayInfo(JSONObject json) throws JSONException {
        super(json);
    }

    public String getAppid() {
        return getAppId();
    }
}
