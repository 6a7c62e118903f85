/*
 * Thin wrappers over one SharedPreferences file, named by prefsName, used here to remember the
 * hash of each synced data file.
 */
package com.garmetor.sdk.mgmetadata;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Public and mutable, so changing it sends later reads and writes to another preferences file,
     * where earlier entries are not seen.
     */
    public static String prefsName = "ANDROID_UTIL_CODE";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getString2(Context context, String key) {
        // Returns null for a key never written, which syncFiles treats as a file not yet synced.
        return getStringOrDefault(context, key, null);
    }

    public static String getStringOrDefault(Context context, String key, String defVal) {
        final SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, defVal);
    }

    /**
     * Set the string value of the key to {@code value}.
     *
     * @param context the application's context
     * @param key     the key of the value to set.
     * @param value   a string to set as the value of the key.
     * @return {@code true} if the key={@code value} pair has successfully been
     * written to persistent storage.
     */
    public static boolean putString2(Context context, String key, String value) {
        final SharedPreferences prefs = getPrefs(context);
        // commit writes synchronously and reports success, so the calling thread waits for the
        // disk write.
        return prefs.edit().putString(key, value).commit();
    }


}
