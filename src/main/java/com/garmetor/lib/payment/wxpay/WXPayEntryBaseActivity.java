/*
 * Base for the activity that receives WeChat SDK responses. Each incoming Intent goes to the
 * shared WxPayManager's IWXAPI, which calls back onResp. onResp forwards the result code and extra
 * string to WxPayManager.onPayResult and then finishes. Subclasses only supply the app id.
 */
package com.garmetor.lib.payment.wxpay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调基类
 */
public abstract class WXPayEntryBaseActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxPayManager.getInstance(this, getWXAppId()).getApi().handleIntent(getIntent(), this);
    }

    /**
     * 返回有效的AppId
     *
     * @return wx_appId
     */
    public abstract String getWXAppId();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused for a new response.
        setIntent(intent);
        WxPayManager.getInstance(this, getWXAppId()).getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) { }

    @Override
    public void onResp(BaseResp resp) {
        int resultCode = resp.errCode;
        String extra = "";
        // Pay responses carry the extra in extData and mini-program responses in extMsg. Any other
        // response type reports an empty string.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            extra = ((PayResp)resp).extData;
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            extra = ((WXLaunchMiniProgram.Resp)resp).extMsg;
        }
        String reultLog = "额外参数extra  == " + extra;
        WxPayManager.getInstance(this, getWXAppId()).onPayResult(extra, resultCode);
        finish();
    }
}
