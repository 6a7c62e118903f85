/*
 * Handles JPush broadcasts by action string. It stores the registration ID, saves a blacklist
 * carried in a custom message, and logs notification and connection events. On a notification tap
 * it opens the message behind it, or the login screen when no user is signed in. For a tap,
 * handleExtraMessage parses the notification's extra JSON into a MessageDetailVO, and
 * openMessageDetail requests that message's details; the page jump happens only after that request
 * succeeds. State shared with the rest of the app is held in ApiConfig.REGID, AppStateHolder and
 * UserSession.
 */
package com.oblabex.renter.business.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.api.model.ApiConfig;
import com.oblabex.api.model.RespBody;
import com.oblabex.core.BlacklistHelper;
import com.oblabex.core.Logger;
import com.oblabex.renter.net.api.MessageApi;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.util.JsonUtils;
import com.oblabex.renter.engine.PushJumpEngine;
import com.oblabex.renter.model.message.MessageDetailVO;
import com.oblabex.renter.model.message.ReqMessageDetail;
import com.oblabex.renter.util.AppStateHolder;

import org.greenrobot.eventbus.c;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // bundle is walked by formatExtras before any dispatch and is read by every handled
        // branch, so each broadcast is expected to carry extras.
        Bundle bundle = intent.getExtras();
        Logger.debug("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            // The registration ID is kept in the static ApiConfig.REGID field.
            ApiConfig.REGID = regId;
            Logger.debug("JPush", "[MyReceiver] 接收Registration Id : " + regId);
            ApiConfig.REGID = regId;
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String messageText = bundle.getString("cn.jpush.android.MESSAGE");
            Logger.debug("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + messageText);

            try {
                // messageText must be a JSON object holding an anjianblacklist array; a parse
                // error or a missing key raises JSONException, which is caught and only printed.
                JSONObject jobj = new JSONObject(messageText);
                JsonUtils.toMap(jobj);

                JSONArray data = jobj.getJSONArray("anjianblacklist");
                if (data != null) {
                    // For example, {"anjianblacklist":["a","b"]} passes the text ["a","b"] to both
                    // blacklist helpers.
                    String str = data.toString();
                    BlacklistHelper.saveBlacklist(str);
                    BlacklistHelper.updateBlacklist(str);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.debug("JPush", "[MyReceiver] 接收到推送下来的通知");
            // getInt yields 0 when the extra is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Logger.debug("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.debug("JPush", "[MyReceiver] 用户点击打开了通知");

            // When the app is not running, the home page is started before the detail or login
            // screen. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
            // activity.
            if (!AppStateHolder.isAppRunning) {
                Intent homePage = new Intent("com.oblabex.renter.intent.action.homepage");
                homePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(homePage);
            }
            // Both the session flag and a non-null current user are required; otherwise the tap
            // leads to the login page and the message is not opened.
            boolean isLogin = UserSession.isLoggedIn() && UserSession.currentUser != null;
            if (isLogin) {
                handleExtraMessage(context, bundle);
            } else {
                openLoginPage(context);
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Logger.debug("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.info("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger.debug("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * The two known non-string keys are read with their own getters, and every other key with
     * getString, which logs null for values that are not strings; an empty bundle yields an empty
     * string.
     */
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * If parsing the EXTRA JSON throws or yields null, message stays null and nothing is opened.
     */
    private void handleExtraMessage(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.debug("JPush", "onReceive: " + extras);
        MessageDetailVO message = null;
        try {
            message = JSON.parseObject(extras, MessageDetailVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (message != null) {
            openMessageDetail(context, message);
        }
    }

    private void openLoginPage(Context context) {
        // Marks the login intent with "JPush" as the name of the page it came from.
        Intent homePage = new Intent("com.oblabex.renter.intent.action.login");
        homePage.putExtra("bundle_key_from_activity_name", "JPush");
        homePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homePage);
    }

    /**
     * Requests the details for dataVO.recordId with both ApiObserver flags false. The jump to
     * dataVO.jumpCode and jumpValue, and the call after it, run only in onSuccess; errors are
     * ignored without any feedback.
     */
    protected void openMessageDetail(final Context context, final MessageDetailVO dataVO) {

        ReqMessageDetail param = new ReqMessageDetail();
        param.id = dataVO.recordId;

        ApiClient.create(MessageApi.class)
                .getMessageDetail(param)
                .compose(new ResponseTransformer<>())
                .subscribe(new ApiObserver<RespBody<Object>>(false, false) {
                    @Override
                    public void onSuccess(RespBody<Object> data) {
                        PushJumpEngine.jump(context, dataVO.jumpCode, dataVO.jumpValue);
                        c.a().d(new String("AlreadyReadMessage"));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }
}
