/*
 * Request head that starts with Build values and fixed strings. Its constructor then copies the
 * token and identifiers from ApiConfig, so each head snapshots the config as it is at that moment.
 * ReqBase.wrapReq fills key afterwards.
 */
package com.oblabex.api.model;

import android.os.Build;

import java.io.Serializable;

public class ReqHead implements Serializable {

    public String token;
    public String key;// sort 之后，MD5
    public String os = "Android";
    public String osVersion = Build.VERSION.RELEASE;
    /**
     * Read when the head is created, so it is null if VERSION_NAME has not been set yet.
     */
    public String appVersion = ApiConfig.VERSION_NAME;
    public String model = Build.MODEL;
    public String channel = "租客app";
    public String uuid = "";
    public String regId = "";
    public String userId = "";
    public String deviceId = "";

    public ReqHead() {
        init();
    }

    private void init() {
        this.token = ApiConfig.TOKEN;
        this.userId = ApiConfig.RENTERID;
        this.uuid = ApiConfig.UUID;
        this.regId = ApiConfig.REGID;
        this.deviceId = ApiConfig.DEVICEID;
    }

}
