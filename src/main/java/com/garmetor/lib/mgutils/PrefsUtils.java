/*
 * Reads and writes long values in one private SharedPreferences file.
 */
package com.garmetor.lib.mgutils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    /**
     * SharedPreferences的文件名
     */
    public static String prefsName = "ANDROID_UTIL_CODE";

    /**
     * 获取已存储在SharedPreferences中的值
     */
    public static long getLong2(Context context, String key, long defValue) {
        SharedPreferences prefs = getPrefs(context);
        // defValue is returned only when the key is absent.
        return prefs.getLong(key, defValue);
    }

    /**
     * 为SharedPreferences存储一个值
     */
    public static boolean putLong2(Context context, String key, long value) {
        SharedPreferences prefs = getPrefs(context);
        // commit writes synchronously, and its boolean reports whether the value was stored.
        return prefs.edit().putLong(key, value).commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

}
