/*
 * Groups the renter account and sign-in requests behind a lazily created singleton. Most methods
 * build a form POST through MGSimpleHttp, attach their fields and return the Disposable from
 * execute. The picture verification code is the exception: it goes through an OkHttp client built
 * per call with the signing interceptor, and it reports through a raw okhttp Callback.
 * fetchPicVerifyCode, sendSecurityCodeWithPicVerify and loginByCode all send a picVerifyCodeToken.
 * This lets a picture answer be sent alongside the token used to load that picture.
 */
package com.oblabex.renter.login.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.DataUtil;
import com.oblabex.renter.common.http.CustomSignInterceptor;
import com.oblabex.renter.common.quicklogin.ReqSMSCode;
import com.oblabex.renter.common.quicklogin.RespVerify;
import com.oblabex.renter.model.mydata.ReqAddEvaluation;

import io.reactivex.disposables.Disposable;

import java.sql.Timestamp;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * @description 登录授权的网络请求
 */
public class RenterAuthApi {
    /**
     * Volatile so the double-checked lock below publishes a fully constructed instance to threads
     * that skip the lock.
     */
    private static volatile RenterAuthApi instance;

    public static RenterAuthApi getInstance() {
        if (instance == null) {
            synchronized (RenterAuthApi.class) {
                if (instance == null) {
                    instance = new RenterAuthApi();
                }
            }
        }
        return instance;
    }

    private RenterAuthApi() {
    }

    /**
     * 更改手机号码
     *
     * @param request param
     */
    public Disposable changePhone(ReqSMSCode request, SimpleCallBack<Object> callBack) {
        // Reads code and cellphone straight from the request object and sends the phone under the
        // key mobile; a null request throws here before any call goes out.
        return MGSimpleHttp.post("renter-operation/info/phone")
                .params("code", request.code)
                .params("mobile", request.cellphone)
                .execute(callBack);
    }

    /**
     * 提交意见反馈
     *
     * @param request param
     */
    public Disposable addSuggestion(ReqAddEvaluation request, SimpleCallBack<Object> callBack) {
        HttpParams param = new HttpParams();
        // Every entry of the map that DataUtil.obj2Map builds from the request is added as a form
        // field, so what is posted depends on that map alone.
        param.put(DataUtil.obj2Map(request));
        return MGSimpleHttp.post("renter-operation/complain/addSuggestion")
                .params(param)
                .execute(callBack);
    }

    /**
     * 获取图片验证码url
     */
    public void fetchPicVerifyCode(String picVerifyCodeToken, Callback callback) {
        // The current time's Timestamp text goes out as the t query value, so each call builds a
        // different URL.
        String ts = new Timestamp(System.currentTimeMillis()).toString();
        // A new client is made on every call, with CustomSignInterceptor applied to this GET.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CustomSignInterceptor())
                .build();
        // The picture comes from the same server as every other call, so the configured base url
        // (the dev settings' host) gives its scheme, host and port.
        HttpUrl base = HttpUrl.parse(MGSimpleHttp.getInstance().getBaseUrl());
        // The format fills the token and time into the query, and newBuilder keeps that path and
        // query. For example, an http base on port 8080 turns the result into an http URL on 8080.
        // HttpUrl.port reports 80 or 443 when the base names no port.
        Request imgRequest = new Request.Builder()
                .get()
                .url(HttpUrl.parse(String
                                .format("https://api.renter.example/renter-operation/renterPermission/getPicVeriCode?channel=1&picVerifyCodeToken=%s&t=%s",
                                        picVerifyCodeToken, ts))
                        .newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build())
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so the callback arrives off the
        // main thread and must post any UI work back itself.
        client.newCall(imgRequest).enqueue(callback);
    }

    /**
     * 退出登录
     */
    public Disposable logout(SimpleCallBack<Object> callBack) {
        // The signing interceptor reads the token on the worker thread, after the caller has
        // cleared the session; the token of the session that ends is taken here.
        return MGSimpleHttp.post("renter-operation/renterPermission/logout")
                .headers("Token", AppConfig.TOKEN)
                .execute(callBack);
    }

    /**
     * 短信验证码登录
     */
    public Disposable loginByCode(String cellphone,
                                  String code,
                                  String regId,
                                  String picVerifyCode,
                                  String picVerifyCodeToken,
                                  SimpleCallBack<User> callBack) {
        // channel is fixed to "1" here, in the password login and in the picture code URL.
        return MGSimpleHttp.post("renter-operation/renterPermission/verifyCodeLogin")
                .params("mobile", cellphone)
                .params("mobileVerifyCode", code)
                .params("regId", regId)
                .params("channel", "1")
                .params("picVerifyCode", picVerifyCode)
                .params("picVerifyCodeToken", picVerifyCodeToken)
                .execute(callBack);
    }

    /**
     * 密码登录
     */
    public Disposable loginByPassword(String cellphone, String password, String regId, SimpleCallBack<User> callBack) {
        return MGSimpleHttp.post("renter-operation/renterPermission/verifyPwdLogin")
                .params("mobile", cellphone)
                .params("password", password)
                .params("regId", regId)
                .params("channel", "1")
                .execute(callBack);
    }

    /**
     * 验证用户是否设置了支付密码
     */
    public Disposable checkPayPassword(SimpleCallBack<RespVerify> callBack) {
        return MGSimpleHttp.post("renter-operation/payPassword/checkPayPwdOrIdcard")
                .execute(callBack);
    }

    /**
     * 验证短信验证码
     */
    public Disposable checkSecurityCode(String code, String cellphone, SimpleCallBack<Object> callBack) {
        return MGSimpleHttp.post("renter-operation/renterPermission/checkSecurityCode")
                .params("code", code)
                .params("mobile", cellphone)
                .execute(callBack);
    }

    /**
     * 发送语音验证码
     */
    public Disposable sendVoiceCode(String cellPhone, SimpleCallBack<Object> callBack) {
        return MGSimpleHttp.post("renter-operation/renterPermission/sendVoiceMessageCode")
                .params("codeAccount", cellPhone)
                .execute(callBack);
    }

    /**
     * 设置新支付密码
     */
    public Disposable setPayPassword(String cellPhone, String code, String newPayPassword, SimpleCallBack<Object> callBack) {
        // The phone goes out as cellphone here, unlike the login and SMS-code calls, which use
        // mobile.
        return MGSimpleHttp.post("renter-operation/payPassword/setPayPwd")
                .params("newPayPwd", newPayPassword)
                .params("cellphone", cellPhone)
                .params("code", code)
                .execute(callBack);
    }

    /**
     * 修改密码
     */
    public Disposable updatePassword(String cellphone, String verifyCode, String password, SimpleCallBack<User> callBack) {
        // The verification code is posted under the key code, not under the parameter's own name.
        return MGSimpleHttp.post("renter-operation/renterPermission/updatePwd")
                .params("cellphone", cellphone)
                .params("password", password)
                .params("code", verifyCode)
                .execute(callBack);
    }

    /**
     * 发送短信验证码
     */
    public Disposable sendSecurityCode(String phone, String businessTag, SimpleCallBack<Object> callBack) {
        // businessTag is sent as bizType.
        return MGSimpleHttp.post("renter-operation/renterPermission/sendMessageSecurityCode")
                .params("mobile", phone)
                .params("bizType", businessTag)
                .execute(callBack);
    }

    /**
     * Same endpoint and fields as sendSecurityCode, plus the typed picture answer as picVerifyCode
     * and its picVerifyCodeToken.
     */
    public Disposable sendSecurityCodeWithPicVerify(String phone, String businessTag, String verifyCode,
                                                    String picVerifyCodeToken, SimpleCallBack<Object> callBack) {
        return MGSimpleHttp.post("renter-operation/renterPermission/sendMessageSecurityCode")
                .params("mobile", phone)
                .params("bizType", businessTag)
                .params("picVerifyCode", verifyCode)
                .params("picVerifyCodeToken", picVerifyCodeToken)
                .execute(callBack);
    }

    public Disposable bindEmail(ReqSMSCode reqSMSCode, SimpleCallBack<Object> callBack) {
        // Sends the email field of ReqSMSCode where changePhone sends cellphone, with the same
        // code field.
        return MGSimpleHttp.post("renter-operation/info/email")
                .params("code", reqSMSCode.code)
                .params("email", reqSMSCode.email)
                .execute(callBack);
    }
}
