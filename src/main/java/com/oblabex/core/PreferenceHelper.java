/*
 * Wraps a SharedPreferencesUtil so callers pick a preferences file by name and write to it in one
 * chained expression. Each factory call builds a new helper around a new util, so a file chosen
 * with open or an alias applies only within that chain. open must come before the writes meant for
 * that file. Every writer returns the same helper, and clear ends the chain.
 */
package com.oblabex.core;

import android.content.Context;

import com.oblabex.renter.base.utils.SharedPreferencesUtil;

/**
 * Chained access to one SharedPreferences file, under the names the older screens use:
 * getInstance(ctx).open("UserInfo").put(key, value). Works through SharedPreferencesUtil.
 */
public class PreferenceHelper {

    /**
     * Every call goes through this one util, and the selected file is held in it, not in this
     * class.
     */
    private final SharedPreferencesUtil prefs;

    /**
     * Protected so PreferenceStore can extend the chain while callers go through the factories.
     */
    protected PreferenceHelper(Context context) {
        prefs = SharedPreferencesUtil.newInstance(context);
    }

    /**
     * Each call returns a new helper with no file selected yet, not a shared instance.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public static PreferenceHelper from(Context context) {
        return new PreferenceHelper(context);
    }

    /** Selects the file by its name. */
    public PreferenceHelper open(String name) {
        prefs.setSharedPreferences(name);
        return this;
    }

    /**
     * use, edit, getSection, setFileName, setFile and forFile only call open, so each one selects
     * the file the same way.
     */
    public PreferenceHelper use(String name) {
        return open(name);
    }

    public PreferenceHelper edit(String name) {
        return open(name);
    }

    public PreferenceHelper getSection(String name) {
        return open(name);
    }

    public PreferenceHelper setFileName(String name) {
        return open(name);
    }

    public PreferenceHelper setFile(String name) {
        return open(name);
    }

    public PreferenceHelper forFile(String name) {
        return open(name);
    }

    /** Stores a value by its type; see SharedPreferencesUtil.put. */
    public PreferenceHelper put(String key, Object value) {
        // Returning this lets several writes follow a single open.
        prefs.put(key, value);
        return this;
    }

    public PreferenceHelper putString(String key, String value) {
        prefs.putString(key, value);
        return this;
    }

    public PreferenceHelper putBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
        return this;
    }

    /**
     * Returns nothing, so clear has to be the last call in a chain.
     */
    public void clear() {
        prefs.clear();
    }
}
