/*
 * Turns a module code, or an intent Uri that carries one, into a navigation. routeUri accepts only
 * Uris that pass isJumpAppIntent, reads the jumpCode and jumpValue query parameters, and hands
 * them to routeByModule as the module code and JSON parameter. routeByModule matches the code
 * against fixed names and opens the matching screen, passing the same flags value each time. It
 * reports a handled jump for any non-empty code.
 */
package com.oblabex.renter.message.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.message.view.MsgTypeListRoute;
import com.oblabex.renter.renter_api.HomeRouteFactory;

public class MessageRouter {
    /**
     * 是否是跳转地址
     * @return false 不是跳转地址，交给路由处理
     */
    private static boolean isJumpAppIntent(Uri uri) {
        // All three checks must hold: the scheme is exactly "intent", the host is non-empty and
        // contains the expected fragment, and the last path segment is "jumpapp". The host test
        // uses contains, so any host that includes the fragment passes.
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String jumpapp = uri.getLastPathSegment();

        return "intent".equals(scheme) && !TextUtils.isEmpty(host) && host.contains("app.example") && "jumpapp".equals
                (jumpapp);
    }

    /**
     * 根据 moduleCode 路由跳转
     *
     * @param ptsUserId 平台用户id
     * @return true:已处理住跳转 false：未处理住跳转
     */
    public static boolean routeByModule(Context context, String ptsUserId, String moduleCode, String
            moduleParamJson) {
        if (!TextUtils.isEmpty(moduleCode)) {
            if (TextUtils.equals(moduleCode, "MODULE_RenterCommon")) {
                HomeRouteFactory.newRequest().withTabIndex(2).flags(276824064).build()
                        .navigate(context);
            } else if (TextUtils.equals(moduleCode, "MODULE_Account")) {
                MGRouerConstants.toMyWallet(context, 276824064);
            } else if (TextUtils.equals(moduleCode, "MODULE_OrderList")) {
                MGRouerConstants.toOrderList(context, 276824064, ptsUserId, true);
            } else if (TextUtils.equals(moduleCode, "MODULE_MyBill")) {
                MGRouerConstants.toBillList(context, 276824064, ptsUserId, true, 0, "");
            } else if (TextUtils.equals(moduleCode, "MODULE_AfterMarket")) {
                MGRouerConstants.toRepairList(context, 276824064);
            } else if (TextUtils.equals(moduleCode, "MODULE_RenterSubjectH5Detail")) {
                // A malformed string is caught and leaves object null, so nothing opens but the
                // method still returns true; a missing or empty url has the same effect.
                JSONObject object = null;
                try {
                    object = JSON.parseObject(moduleParamJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    String url = object.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        RouterUtil.commonRouter(context, url, "");
                    }
                }
            } else if (TextUtils.equals(moduleCode, "MODULE_MsgDetail")) {
                MsgTypeListRoute.builder()
                        .flags(276824064)
                        .build()
                        .navigate(context);
            }else {
                // An unrecognised code falls back to the home screen with no tab chosen, so a code
                // such as "MODULE_Unknown" still returns true.
                HomeRouteFactory.newRequest().flags(276824064).build().navigate(context);
            }

            return true;
        }
        return false;
    }

    /**
     * 路由跳转
     *
     * @return true:已处理住跳转 false：未处理住跳转
     */
    public static boolean routeUri(Context context, String ptsUserId, Uri intentUri) {
        // A null Uri, or one that fails the check, returns false without navigating. A matching
        // Uri with no jumpCode gives a null code, which routeByModule also turns into false.
        if (intentUri != null && isJumpAppIntent(intentUri)) {
            String jumpCode = intentUri.getQueryParameter("jumpCode");
            String jumpValue = intentUri.getQueryParameter("jumpValue");
            return routeByModule(context, ptsUserId, jumpCode, jumpValue);
        }

        return false;
    }

}
