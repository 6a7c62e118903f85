/*
 * Gives one random id per installation: the first call makes it and saves it in the shared prefs
 * file, and later calls read it back.
 */
package com.garmetor.lib.mgutils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One random UUID for this installation, made on first use and kept in the utils' prefs file.
 */
public class UuidUtils {

    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PrefsUtils.prefsName, Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        // The synchronized method stops two concurrent first calls from each storing a different
        // id.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
