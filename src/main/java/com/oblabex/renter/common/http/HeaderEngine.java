/*
 * Builds a new header map on each call from app configuration, device build fields, the MARKET
 * manifest meta-data entry and the current time. A HashMap has no order, so the signing code sorts
 * it before use.
 */
package com.oblabex.renter.common.http;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：<header 头部引擎><br>
 */

public class HeaderEngine {
    public static Map<String, String> getHeader() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = BaseApplication.getContext().getPackageManager()
                    .getApplicationInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String channelValue = appInfo.metaData.getString("MARKET");

        Map<String, String> headMap = new HashMap<>();
        headMap.put("User-Agent", "MogoRenter/" + AppConfig.VERSION_CODE);
        headMap.put("AppVersion", AppConfig.VERSION_NAME);
        headMap.put("Model", Build.MODEL);
        headMap.put("OS", "Android");
        headMap.put("OSVersion", Build.VERSION.RELEASE);
        headMap.put("UUID", AppConfig.UUID);
        headMap.put("RegId", AppConfig.JREGID);
        headMap.put("Token", AppConfig.TOKEN);
        headMap.put("Channel", "1");
        headMap.put("DeviceId", AppConfig.DEVICEID);
        headMap.put("Market", channelValue);
        headMap.put("Server", "{m=api.mgzf.com,v=1.0}");
        // The timestamp is in milliseconds and changes between calls, so maps from separate calls
        // generally differ. One call's result has to be reused for both signing and sending.
        headMap.put("Timestamp", String.valueOf(System.currentTimeMillis()));
        return headMap;
    }
}
