// Stand-in for the WeChat OpenSDK's WXAPIFactory (the served SDK talks to the WeChat app, which is
// not here): every api it makes is the stand-in WeChat app, standin.wechat.WeChatApp.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import standin.wechat.WeChatApp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored here, while the SDK uses it to decide whether to verify the
        // WeChat app's signature.
        return new WeChatApp(context, appId);
    }

    private WXAPIFactory() {
    }
}
