/*
 * Holds the parameters for a WeChat payment request, filled from a JSON object. Each field is
 * copied only when its key is present, so absent keys leave strings null and miniProgramType 0.
 * WxPayManager.pay2 then rejects a normal payment whose required strings are null or empty.
 * miniProgram selects between two modes: a normal payment uses appId through sign, and a
 * mini-program launch uses userName, path and miniProgramType.
 */
package com.garmetor.lib.payment.wxpay;

import com.garmetor.lib.payment.base.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayParams implements PaymentInfo {

    private String appId;//微信开放平台申请的appId
    private String partnerId;
    private String prepayId;
    private String sign;
    private String nonceStr;
    private String timeStamp;
    /**
     * Filled from the JSON key package, which is a reserved word in Java.
     */
    private String packageValue;

    /**
     * Never read from JSON, so callers must call setMiniProgram to take the mini-program path.
     */
    private boolean miniProgram;//是否为小程序
    private String userName;//小程序原始id
    private String path;//小程序页面路径
    private int miniProgramType; //类型

    public WxPayParams(JSONObject json) throws JSONException{
        // Most keys are lowercase, such as appid, partnerid and noncestr, while userName and
        // miniprogramType keep mixed case. A key spelled any other way is ignored and its field
        // stays unset.
        if (json.has("appid")) {
            setAppId(json.getString("appid"));
        }
        if (json.has("partnerid")) {
            setPartnerId(json.getString("partnerid"));
        }
        if (json.has("prepayid")) {
            setPrepayId(json.getString("prepayid"));
        }
        if (json.has("package")) {
            setPackageValue(json.getString("package"));
        }
        if (json.has("noncestr")) {
            setNonceStr(json.getString("noncestr"));
        }
        if (json.has("timestamp")) {
            setTimeStamp(json.getString("timestamp"));
        }
        if (json.has("sign")) {
            setSign(json.getString("sign"));
        }
        if (json.has("userName")) {
            setUserName(json.getString("userName"));
        }
        if (json.has("path")) {
            setPath(json.getString("path"));
        }
        // The value must be a number or numeric string. A value like "abc" makes getInt throw
        // JSONException, which the constructor passes to its caller.
        if (json.has("miniprogramType")) {
            setMiniProgramType(json.getInt("miniprogramType"));
        }
    }

    public String getAppId() {
        return appId;
    }

    public boolean isMiniProgram() {
        return miniProgram;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMiniProgram(boolean miniProgram) {
        this.miniProgram = miniProgram;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
