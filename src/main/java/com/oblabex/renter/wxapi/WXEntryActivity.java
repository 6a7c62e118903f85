/*
 * Activity that receives callbacks from the WeChat SDK. Both the launching intent and any later
 * one go to the API's handleIntent, which calls back onReq or onResp on this activity. A response
 * from a launched mini program can carry an order id back to WxPayManager, and every response then
 * closes the activity.
 */
package com.oblabex.renter.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garmetor.lib.payment.wxpay.WxPayManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object comes from the pay manager singleton keyed by the configured app id, and
        // onNewIntent reuses it.
        wxApi = WxPayManager.getInstance(this, AppConfig.WX_AppId).getApi();
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of type 19 are handled as mini-program launch results; the cast below depends
        // on that match.
        if (resp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extra = launchMiniProgramResp.extMsg;
            // When extMsg holds a decimal integer, it becomes the order id reported to the pay
            // manager.
            try {
                int orderId = Integer.parseInt(extra);
                String s = "额外参数extra  == " + orderId;
                WxPayManager.getInstance(this, AppConfig.WX_AppId).onPayResult(null, orderId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The activity finishes after every response, including other types and order ids that
        // fail to parse.
        finish();
    }
}
