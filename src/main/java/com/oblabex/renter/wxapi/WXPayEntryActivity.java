package com.oblabex.renter.wxapi;

import com.garmetor.lib.payment.wxpay.WXPayEntryBaseActivity;

/**
 * Gives the inherited WeChat pay-entry handling the app id it reads from getWXAppId.
 */
public class WXPayEntryActivity extends WXPayEntryBaseActivity {
    @Override
    public String getWXAppId() {
        return "appid";
    }
}
