/*
 * Sends WeChat pay or mini-program requests through one IWXAPI and routes the later response to
 * the stored PaymentCallback. pay2 saves the callback, checks the parameters and calls sendReq.
 * The response reaches a WXPayEntryBaseActivity subclass, whose onResp calls onPayResult to pick
 * success, failed or cancel and then drop the callback.
 */
package com.garmetor.lib.payment.wxpay;

import android.app.Activity;
import android.text.TextUtils;

import com.garmetor.lib.payment.base.PaymentHandler;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付请求处理器
 */
public class WxPayManager implements PaymentHandler<WxPayParams> {

    private IWXAPI api;
    private static WxPayManager instance;
    /**
     * Static so it survives from pay2 until the entry activity calls onPayResult. Only one payment
     * can be pending.
     */
    private static PaymentCallback callback;

    private WxPayManager(Activity mActivity, String appId) {
        // The application context is used so the long-lived singleton does not keep the activity.
        api = WXAPIFactory.createWXAPI(mActivity.getApplicationContext(), null);
        api.registerApp(appId);
    }

    private boolean isWxAvailable() {
        // Requires the client to be installed and to report a supported API level of at least this
        // constant.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

    public static WxPayManager getInstance(Activity activity, String appId) {
        // Created once per process. Later calls ignore their activity and appId, so the first app
        // id is the one registered.
        if (instance == null) {
            synchronized (WxPayManager.class) {
                if (instance == null) {
                    instance = new WxPayManager(activity, appId);
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void onPayResult(String extra, int resultCode) {
        if (callback == null) {
            return;
        }
        // Any code other than OK or user cancel is reported as a failure.
        if (resultCode == BaseResp.ErrCode.ERR_OK) {
            //支付成功
            callback.success(extra);
        } else if (resultCode == BaseResp.ErrCode.ERR_COMM) {
            //支付错误
            callback.failed(extra);
        } else if (resultCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            //支付取消
            callback.cancel(extra);
        } else {
            //支付错误
            callback.failed(extra);
        }
        // Cleared so each callback gets at most one result, and later responses are dropped.
        callback = null;
    }

    @Override
    public void pay2(Activity activity, WxPayParams params, String extra, PaymentCallback callback) {
        // The callback is stored before validation, so it stays set even when pay2 returns early
        // and no response follows.
        WxPayManager.callback = callback;
        if (!isWxAvailable()) {
            if (callback != null) {
                // When the client is missing, this fixed message is passed instead of the caller's
                // extra.
                callback.failed("请先安装微信客户端");
            }
            return;
        }
        if (params == null) {
            if (callback != null) {
                callback.failed(extra);
            }
            return;
        }
        if (params.isMiniProgram()) {
            //支付小程序
            if (TextUtils.isEmpty(params.getUserName()) || TextUtils.isEmpty(params.getPath())) {
                if (callback != null) {
                    callback.failed(extra);
                }
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = params.getUserName();
            req.path = params.getPath();
            req.miniprogramType = params.getMiniProgramType();
            api.sendReq(req);
        } else {
            //支付普通支付
            if (TextUtils.isEmpty(params.getAppId()) || TextUtils.isEmpty(params.getPartnerId())
                    || TextUtils.isEmpty(params.getPrepayId()) || TextUtils.isEmpty(params.getPackageValue())
                    || TextUtils.isEmpty(params.getNonceStr()) || TextUtils.isEmpty(params.getTimeStamp())
                    || TextUtils.isEmpty(params.getSign())) {
                if (callback != null) {
                    callback.failed(extra);
                }
                return;
            }
            PayReq req = new PayReq();
            req.appId = params.getAppId();
            req.partnerId = params.getPartnerId();
            req.prepayId = params.getPrepayId();
            req.packageValue = params.getPackageValue();
            req.nonceStr = params.getNonceStr();
            req.timeStamp = params.getTimeStamp();
            req.sign = params.getSign();
            // extData is set only when extra is non-empty. The entry activity reads it back from
            // PayResp as the string passed to the callback.
            if (!TextUtils.isEmpty(extra)) {
                req.extData = extra;
            }
            api.sendReq(req);
        }
    }

}
