/*
 * Keeps one Gson, created at class load, for shared use.
 */
package com.garmetor.partner.util;

import com.google.gson.Gson;

public class GsonHelper {
    private static final Gson GSON = new Gson();

    /** One shared Gson for every conversion. */
    public static Gson getGson() {
        return GSON;
    }
}
