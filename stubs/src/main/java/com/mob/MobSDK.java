// Stand-in for MobSDK's entry point: the app key and context the Mob services use.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static String appkey;

    public static void init(Context ctx, String key) {
        context = ctx.getApplicationContext();
        appkey = key;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppkey() {
        return appkey;
    }
}
