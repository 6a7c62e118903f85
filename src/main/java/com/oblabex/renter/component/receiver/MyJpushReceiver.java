/*
 * Receives JPush broadcasts and, for most actions, only logs them. Only the notification-opened
 * action does more. If ActivityStack holds no activities, it starts the home page first. It then
 * sends a user who is not logged in to the login screen. Otherwise it parses the notification's
 * extra JSON into a MessageDetailVO, queries that message, and opens the message detail screen
 * only when the query succeeds. Every activity start here uses FLAG_ACTIVITY_NEW_TASK, because a
 * receiver's context is not an Activity.
 */
package com.oblabex.renter.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.oblabex.core.Logger;
import com.oblabex.renter.api.message.MessageService;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.message.data.MessageDetailVO;
import com.oblabex.renter.model.message.ReqMessageDetail;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyJpushReceiver extends BroadcastReceiver {
    public MyJpushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every broadcast is logged with all its extras through bundleToString before the action
        // is checked.
        Logger.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
        } else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.d("JPush", "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.d("JPush", "[MyReceiver] 用户点击打开了通知");
            // A null or empty activity list means no app screen is open, so the home page is
            // started before the login or detail screen.
            if(ActivityStack.getInstance().activityList == null || ActivityStack.getInstance().activityList.size() == 0) {
                Intent homeIntent = new Intent("com.oblabex.renter.intent.action.homepage");
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(homeIntent);
            }

            // Both checks must pass. Otherwise the login screen opens and the notification extras
            // are ignored, so the message is not opened after login.
            if(!CommonUtils.isLoggedIn() || UserSession.userInfo == null) {
                this.openLogin(context);
                return;
            }

            this.handleNotificationExtras(context, bundle);
        } else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.i("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }

    }

    /**
     * Chooses the getter by key, because the notification id is stored as an int and the
     * connection flag as a boolean. For example, the id is printed as its number, while other keys
     * are read with getString.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();

        for(String key : bundle.keySet()) {
            if(key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }

        return sb.toString();
    }

    private void handleNotificationExtras(Context context, Bundle bundle) {
        String messageDetailVOString = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Logger.d("JPush", "onReceive: " + messageDetailVOString);
        MessageDetailVO vo = null;

        // A parse error is printed and swallowed, leaving vo null, so nothing is opened for
        // malformed extras.
        try {
            vo = JSON.parseObject(messageDetailVOString, MessageDetailVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(vo != null) {
            this.openMessageDetail(context, vo);
        }

    }

    private void openLogin(Context context) {
        Intent intent = new Intent("com.oblabex.renter.intent.action.login");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected void openMessageDetail(final Context context, final MessageDetailVO vo) {
        ReqMessageDetail req = new ReqMessageDetail();
        // recordId is used both as the request id and, on success, as the detail screen's
        // messageDetailId extra.
        req.id = vo.recordId;
        // The request runs on the io scheduler and its results arrive on the main thread. The
        // empty failure and finish handlers mean a failed query opens nothing and shows nothing.
        ServiceFactory.create(MessageService.class).queryMessageDetail(req).map(new ResponseTransformer2<Object>()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Object>() {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Object resp) {
                // The response object is ignored; the detail screen is built only from the fields
                // of the parsed notification.
                Intent intent = new Intent("com.oblabex.renter.intent.action.messagedetail");
                intent.putExtra("messageDetailId", vo.recordId);
                intent.putExtra("jumpCode", vo.jumpCode);
                intent.putExtra("jumpValue", vo.jumpValue);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } );
    }
}
