/*
 * Forwards JSON conversion, through one shared instance, to whichever IJsonFormatLoader was last
 * passed to setLoaderStrategy. Until a strategy is set, each method returns null instead of
 * throwing. A null result can therefore mean either that no strategy is set or that the strategy
 * itself returned null.
 */
package com.garmetor.sdk.mgjsonformatloader;

import java.lang.reflect.Type;

public class JsonFormatLoaderManager implements IJsonFormatLoader {
    private static final JsonFormatLoaderManager INSTANCE = new JsonFormatLoaderManager();
    private IJsonFormatLoader loaderStrategy;

    private JsonFormatLoaderManager() {
    }

    public static JsonFormatLoaderManager getInstance() {
        return INSTANCE;
    }

    @Override
    public <T> T fromJson(String str, Class<T> cls) {
        // Reads the field once into a local, so the null check and the call use the same strategy
        // even if setLoaderStrategy runs in between.
        IJsonFormatLoader iJsonFormatLoader = this.loaderStrategy;
        if (iJsonFormatLoader != null) {
            return iJsonFormatLoader.fromJson(str, cls);
        }
        return null;
    }

    public void setLoaderStrategy(IJsonFormatLoader iJsonFormatLoader) {
        INSTANCE.loaderStrategy = iJsonFormatLoader;
    }

    @Override
    public String toJson(Object obj) {
        IJsonFormatLoader iJsonFormatLoader = this.loaderStrategy;
        if (iJsonFormatLoader != null) {
            return iJsonFormatLoader.toJson(obj);
        }
        return null;
    }

    @Override
    public <T> T fromJson(String str, Type type) {
        IJsonFormatLoader iJsonFormatLoader = this.loaderStrategy;
        if (iJsonFormatLoader != null) {
            return iJsonFormatLoader.fromJson(str, type);
        }
        return null;
    }
}
