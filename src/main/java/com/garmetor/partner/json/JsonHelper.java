/*
 * Singleton that turns any value into JSON text, using one Gson that is created together with the
 * instance.
 */
package com.garmetor.partner.json;

import com.google.gson.Gson;

/**
 * One shared Gson for turning values into JSON text.
 */
public class JsonHelper {

    private static final JsonHelper INSTANCE = new JsonHelper();
    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
