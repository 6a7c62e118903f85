/*
 * Static entry points that configure and drive IMService. setBaseInfo and setHeartbeatTimePeriod
 * write the shared IMParams fields, while init and sendMessage start the service. Configuration
 * has to come first, because the service reads the URL and the heartbeat period when it is
 * created.
 */
package com.fenrezo.acn.im.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrezo.acn.im.data.model.TransferMessage;

public class IMInterface {

    /**
     * 初始化服务
     */
    public static void init(Context activity) {
        Intent intent = new Intent(activity, IMService.class);
        activity.startService(intent);
    }

    /**
     * 传参
     */
    public static void sendMessage(Context activity, TransferMessage transferMessage) {
        Intent intent = new Intent(activity, IMService.class);
        Bundle bundle = new Bundle();
        // The message travels as a Serializable extra under the key "transferMessage".
        bundle.putSerializable("transferMessage", transferMessage);
        intent.putExtras(bundle);
        activity.startService(intent);
    }

    /**
     * 设置心跳时间间隔
     */
    public static void setHeartbeatTimePeriod(int time) {
        IMParams.HEARTBEAT_TIME_PERIOD = time;
    }

    /**
     * 设置长链接基础信息
     */
    public static void setBaseInfo(String ws_url, String user_token, String user_id) {
        IMParams.WS_URL = ws_url;
        IMParams.USER_TOKEN = user_token;
        IMParams.USER_ID = user_id;
    }

}
