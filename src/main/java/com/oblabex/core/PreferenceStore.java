package com.oblabex.core;

import android.content.Context;

import com.oblabex.renter.base.utils.SharedPreferencesUtil;

/**
 * Chained access to one SharedPreferences file, under the names the newer screens use:
 * with(ctx).file("UserInfo").put(key, value). Works through SharedPreferencesUtil.
 */
public class PreferenceStore {

    private final SharedPreferencesUtil prefs;

    private PreferenceStore(Context context) {
        prefs = SharedPreferencesUtil.newInstance(context);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public static PreferenceStore with(Context context) {
        return new PreferenceStore(context);
    }

    public static PreferenceStore get(Context context) {
        return new PreferenceStore(context);
    }

    /** Selects the file by its name. */
    public PreferenceStore file(String name) {
        prefs.setSharedPreferences(name);
        return this;
    }

    public PreferenceStore open(String name) {
        return file(name);
    }

    public PreferenceStore name(String name) {
        return file(name);
    }

    public PreferenceStore table(String name) {
        return file(name);
    }

    public PreferenceStore useFile(String name) {
        return file(name);
    }

    /** Stores a value by its type; see SharedPreferencesUtil.put. */
    public PreferenceStore put(String key, Object value) {
        prefs.put(key, value);
        return this;
    }
}
