/*
 * Handles JPush broadcasts by branching on the intent action. A new registration id is stored in
 * AppConfig.JREGID, and a custom message is parsed as JSON and handed to
 * CertificatePinnerUtil.certificate. For an opened notification, home is started first when
 * AppManager.taskSwitchToForeground is false. Then a logged-in user with AppConfig.mUser set is
 * routed to the target named in the notification extras, and anyone else is sent to login. Other
 * actions are only logged.
 */
package com.oblabex.renter.message.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.CertificatePinnerUtil;
import com.oblabex.renter.common.lifecycle.AppManager;
import com.oblabex.renter.message.data.MessageDepository;
import com.oblabex.renter.message.data.MessageDetailVO;
import com.oblabex.renter.message.router.MessageRouter;
import com.oblabex.renter.renter_api.HomeRouteFactory;
import com.oblabex.renter.renter_api.LoginRouteFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Tags the source as "JPush"; FLAG_ACTIVITY_NEW_TASK is needed because a broadcast receiver's
     * context is not an Activity.
     */
    private void navigateToLogin(Context context) {
        LoginRouteFactory.newRequest()
                        .withFromActivity("JPush")
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .build()
                        .navigate(context);
    }


    // 打印所有的 intent extra 数据
    private static String formatExtras(Bundle bundle) {
        // The two JPush keys holding an int and a boolean are read with matching getters, and
        // every other key uses getString, which yields null for a value that isn't a String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void openNotificationTarget(Context context, Bundle bundle) {
        // EXTRA_EXTRA holds the notification's JSON payload; fastjson maps it onto
        // MessageDetailVO, from which recordId, jumpCode and jumpValue are used.
        String msg = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils2.logVerbose("JPush", "onReceive: " + msg);

        // Stays null when parsing throws, and then neither the read mark nor the navigation
        // happens.
        MessageDetailVO detailVO = null;
        try {
            detailVO = JSON.parseObject(msg, MessageDetailVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (detailVO != null) {
            // The read mark is sent before routing but runs asynchronously, so navigation neither
            // waits for it nor depends on its outcome.
            requestAlreadyReadMessage(context, detailVO);
            MessageRouter.routeByModule(context, "JPush", detailVO.jumpCode, detailVO.jumpValue);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils2.logVerbose("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils2.logVerbose("JPush", "[MyReceiver] 接收Registration Id : " + regId);
            // A later registration broadcast overwrites this static value.
            AppConfig.JREGID = regId;
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            LogUtils2.logVerbose("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + message);
            try {
                // A custom message that isn't valid JSON throws JSONException, which is printed
                // and otherwise ignored.
                JSONObject jsonObject = new JSONObject(message);
                CertificatePinnerUtil.certificate(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils2.logVerbose("JPush", "[MyReceiver] 接收到推送下来的通知");
            // getInt returns 0 when the extra is absent; the id is only logged.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils2.logVerbose("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils2.logVerbose("JPush", "[MyReceiver] 用户点击打开了通知");
            // The login check below runs in either case, so the target or login screen is started
            // after home.
            if (!AppManager.taskSwitchToForeground) {
                HomeRouteFactory.newRequest()
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .build()
                                .navigate(context);
            }

            // Both the login flag and a non-null user are needed; if either is missing, the
            // notification's target is skipped and login is shown instead.
            if (AppConfig.isLogin() && AppConfig.mUser != null) {
                openNotificationTarget(context, bundle);
            } else {
                navigateToLogin(context);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils2.logVerbose("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // false is the default when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils2.logError("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils2.logVerbose("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Marks detail.recordId as read. Only on success does it post the "AlreadyReadMessage" event;
     * the jump target is opened by the caller. Errors are ignored, so a failed call leaves no retry.
     */
    protected void requestAlreadyReadMessage(final Context context, final MessageDetailVO detail) {
        MessageDepository.getInstance().readMessage(detail.recordId, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                //已读
                //通知首页刷新角标
                EventBus.getDefault().post(new String("AlreadyReadMessage"));
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }



}
