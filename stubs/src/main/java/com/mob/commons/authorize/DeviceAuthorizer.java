// Stand-in for MobCommons' DeviceAuthorizer: one id for this device, kept for later runs.
package com.mob.commons.authorize;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.UUID;

public class DeviceAuthorizer {

    private static String duid;

    public static synchronized String authorize(Object product) {
        if (duid != null) {
            return duid;
        }
        Context context = MobSDK.getContext();
        SharedPreferences prefs = context == null ? null
                : context.getSharedPreferences("mob_stand_in", Context.MODE_PRIVATE);
        duid = prefs == null ? null : prefs.getString("duid", null);
        if (duid == null) {
            duid = UUID.randomUUID().toString().replace("-", "");
            if (prefs != null) {
                prefs.edit().putString("duid", duid).apply();
            }
        }
        return duid;
    }
}
