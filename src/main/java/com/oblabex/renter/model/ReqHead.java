/*
 * Builds a common request header from AppConfig values, device build data and the JPush
 * registration id. A second constructor lets the caller replace user, token, uuid and key.
 */
package com.oblabex.renter.model;

import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.BaseApplication;

import java.io.Serializable;

public class ReqHead implements Serializable {
    public String appVersion;
    public String channel;
    public String functionUUID;
    public String key;
    public String model;
    public String os;
    public String osVersion;
    public String regId;
    public String token;
    public String userId;
    public String uuid;

    public ReqHead(String userId, String token, String uuid, String key) {
        // init must run first so the arguments below replace its defaults for userId, token and
        // uuid; in the other order init would overwrite them.
        init();
        this.userId = userId;
        this.token = token;
        this.uuid = uuid;
        this.key = key;
    }

    public ReqHead() {
        init();
    }

    /**
     * Sets every field except key and functionUUID, which stay null unless they are assigned
     * later. channel is a fixed escaped label.
     */
    private void init() {
        this.token = AppConfig.TOKEN;
        this.os = "Android";
        this.osVersion = Build.VERSION.RELEASE;
        this.appVersion = AppConfig.VERSION_NAME;
        this.model = Build.MODEL;
        this.channel = "\u79df\u5ba2app";
        this.userId = AppConfig.renterId;
        this.uuid = AppConfig.UUID;
        this.regId = JPushInterface.getRegistrationID(BaseApplication.getContext());
    }
}
