/*
 * Each instance wraps one SharedPreferences file, and newInstance always makes a fresh wrapper
 * that starts on the app's default file. setSharedPreferences switches the wrapper to a named
 * file, so it has to come before any get or put meant for that file. Every put applies its own
 * edit: the in-memory values change at once and the disk write follows asynchronously. The wrapper
 * keeps the application context, so holding it does not keep an Activity alive.
 */
package com.oblabex.renter.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chained access to one SharedPreferences file: newInstance(ctx).setSharedPreferences(name).putX(..).
 * Without setSharedPreferences the app's default file is used.
 */
public class SharedPreferencesUtil {

    private final Context context;
    private SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Package name plus "_preferences" is the file name Android uses for the app's default
        // shared preferences.
        this.sp = this.context.getSharedPreferences(this.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil newInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public SharedPreferencesUtil setSharedPreferences(String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return this;
    }

    public SharedPreferencesUtil putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    public SharedPreferencesUtil putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return this;
    }

    public SharedPreferencesUtil putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    /**
     * Stores a value by its type; any other object is stored as its text.
     */
    public SharedPreferencesUtil put(String key, Object value) {
        // One edit per call; types not checked below, such as Double, are stored as text, so 2.5
        // becomes "2.5", and a null value becomes the text "null".
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
        return this;
    }

    public String getString(String key, String defValue) {
        // SharedPreferences throws ClassCastException when the key holds another type, for example
        // reading with getInt a value saved by putString.
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void clear() {
        // Removes every key in the current file, which is all of "app_config" when called after
        // setSharedPreferences(APP_CONFIG).
        sp.edit().clear().apply();
    }
}
