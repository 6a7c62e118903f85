/*
 * Persists one cached location record between app runs. saveLoc turns a BDLocCacheEntity into JSON
 * with fastjson and stores it under the "Loc" key of the "TrafficLocationInfo" preferences. getLoc
 * reads that same key back. Both methods must keep the file and key names in step, or reads will
 * never see what was written.
 */
package com.oblabex.renter.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.model.BDLocCacheEntity;

public class LocationCache {
    private static LocationCache sSingleton;

    /**
     * Creates the instance lazily on first call; synchronized so that concurrent first calls
     * cannot build two instances.
     */
    public static synchronized LocationCache getInstance() {
        if (sSingleton == null) {
            sSingleton = new LocationCache();
        }
        return sSingleton;
    }

    public BDLocCacheEntity getLoc(Context context) {
        SharedPreferencesUtil util = SharedPreferencesUtil.newInstance(context).setSharedPreferences("TrafficLocationInfo");
        String locString = util.getString("Loc", "");
        // Nothing has been saved yet (or an empty string was stored), so callers get null rather
        // than a parse of empty text.
        if (TextUtils.isEmpty(locString)) {
            return null;
        }
        BDLocCacheEntity loc = JSON.parseObject(locString, BDLocCacheEntity.class);
        return loc;
    }

    public void saveLoc(Context context, BDLocCacheEntity loc) {
        String locString = JSON.toJSONString(loc);
        SharedPreferencesUtil util = SharedPreferencesUtil.newInstance(context).setSharedPreferences("TrafficLocationInfo");
        util.putString("Loc", locString);
    }
}
