// Stand-in for MobAPI's entry point: initSDK keeps the app key, getAPI gives a service by its name (only "Weather" here).
package com.mob.mobapi;

import android.content.Context;

import com.mob.mobapi.apis.Weather;

public final class MobAPI {

    private static String appKey;

    private MobAPI() {
    }

    public static void initSDK(Context context, String key) {
        appKey = key;
    }

    /** The service of that name, null for one this stand-in does not hold. */
    public static API getAPI(String name) {
        return "Weather".equals(name) ? new Weather(appKey) : null;
    }
}
