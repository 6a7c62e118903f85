/*
 * Both ids come from static calls on the given context. getUUID delegates to UuidUtils.getUuid,
 * and getDeviceNo reads the secure ANDROID_ID setting first.
 */
package com.garmetor.lib.mgutils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Ids of this device: the installation UUID and a device number (ANDROID_ID, else the UUID).
 */
public class DeviceUtil {

    public static String getUUID(Context context) {
        return UuidUtils.getUuid(context);
    }

    public static String getDeviceNo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty covers both null and "", so either case takes the UUID.
        return TextUtils.isEmpty(id) ? getUUID(context) : id;
    }
}
