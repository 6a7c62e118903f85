/*
 * Holds one lazily created Gson, reached through getInstance(), and passes every toJson and
 * fromJson call to it.
 */
package com.oblabex.renter.helper;

import com.google.gson.Gson;

public class GsonHelper {

    private Gson mGson;

    private static GsonHelper instance;

    private GsonHelper() {
        mGson = new Gson();
    }

    public static GsonHelper getInstance() {
        if (instance == null) {
            instance = new GsonHelper();
        }

        return instance;
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }

    public String toJson(Object obj) {
        return mGson.toJson(obj);
    }
}
