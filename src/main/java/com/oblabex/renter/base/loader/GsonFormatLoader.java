/*
 * Implements IJsonFormatLoader by forwarding each call to one default Gson instance. The Type
 * overload handles generic types, such as a List of a given class, that a Class cannot express.
 */
package com.oblabex.renter.base.loader;

import com.garmetor.sdk.mgjsonformatloader.IJsonFormatLoader;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The JSON loader the app installs in JsonFormatLoaderManager, backed by Gson.
 */
public class GsonFormatLoader implements IJsonFormatLoader {

    /**
     * transient leaves the Gson instance out of Java serialization of the loader.
     */
    private transient Gson gson = new Gson();

    @Override
    public <T> T fromJson(String str, Class<T> cls) {
        return gson.fromJson(str, cls);
    }

    @Override
    public <T> T fromJson(String str, Type type) {
        return gson.fromJson(str, type);
    }

    @Override
    public String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
