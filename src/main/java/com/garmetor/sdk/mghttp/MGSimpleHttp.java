/*
 * Holds the app-wide HTTP settings in one lazily made instance, and from them builds an
 * OkHttpClient and, when converter factories exist, a Retrofit on first need. Setters that change
 * what a built object depends on drop it, so the next getOkHttpClient or convert rebuilds it with
 * the new values. init must run before the client is first built for the disk cache to exist. get,
 * post and put are static and each returns a new request.
 */
package com.garmetor.sdk.mghttp;

import android.app.Application;

import com.garmetor.sdk.mghttp.cache.converter.SerializableDiskConverter;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.garmetor.sdk.mghttp.request.PutRequest;
import com.garmetor.sdk.mghttp.utils.HttpLog;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The app's HTTP client: one configuration (base url, timeouts, retries, cache, interceptors,
 * converters) set at start, and get/post/put requests made against it.
 */
public final class MGSimpleHttp {
    /**
     * Set only by init; without it the client is built with no disk cache.
     */
    private static Application sContext;
    /**
     * volatile, so the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile MGSimpleHttp sInstance;

    private String baseUrl;
    /**
     * The timeouts are in milliseconds: 60_000 means 60 seconds each.
     */
    private long readTimeOut = 60_000;
    private long writeTimeOut = 60_000;
    private long connectTimeout = 60_000;
    /**
     * The retry values are only stored here and returned by their getters; this class does not
     * apply them.
     */
    private int retryCount;
    private int retryDelay;
    private int retryIncreaseDelay;
    /**
     * In bytes; 0 or less means no disk cache.
     */
    private long cacheMaxSize;
    /**
     * Part of the cache folder name, e.g. version 3 gives mghttp-cache-3 under the app's cache
     * dir.
     */
    private int cacheVersion;
    private SerializableDiskConverter diskConverter;
    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    /**
     * Built lazily from the settings above; null means it must be rebuilt.
     */
    private OkHttpClient okHttpClient;
    /**
     * Built lazily from baseUrl, the client and the converter factories; null means it must be
     * rebuilt.
     */
    private Retrofit retrofit;

    private MGSimpleHttp() {
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static MGSimpleHttp getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from making two instances.
        if (sInstance == null) {
            synchronized (MGSimpleHttp.class) {
                if (sInstance == null) {
                    sInstance = new MGSimpleHttp();
                }
            }
        }
        return sInstance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public MGSimpleHttp debug(String tag, boolean isDebug) {
        // These are static fields of HttpLog, so the setting applies to all of its logging, not
        // just to this instance.
        HttpLog.tag = tag;
        HttpLog.enabled = isDebug;
        return this;
    }

    public synchronized MGSimpleHttp setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        // Dropping the client makes the next getOkHttpClient build one with the new timeout.
        okHttpClient = null;
        return this;
    }

    public synchronized MGSimpleHttp setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        okHttpClient = null;
        return this;
    }

    public synchronized MGSimpleHttp setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        okHttpClient = null;
        return this;
    }

    public MGSimpleHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public MGSimpleHttp setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public MGSimpleHttp setRetryIncreaseDelay(int retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    public synchronized MGSimpleHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // Retrofit carries the base url, so it is dropped to pick up the new one.
        retrofit = null;
        return this;
    }

    public MGSimpleHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        this.diskConverter = converter;
        return this;
    }

    public synchronized MGSimpleHttp setCacheMaxSize(long cacheMaxSize) {
        this.cacheMaxSize = cacheMaxSize;
        okHttpClient = null;
        return this;
    }

    public MGSimpleHttp setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        return this;
    }

    /**
     * No certificates of its own: https is checked against the platform's trusted ones.
     */
    public MGSimpleHttp setCertificates() {
        return this;
    }

    public synchronized MGSimpleHttp addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        retrofit = null;
        return this;
    }

    public synchronized MGSimpleHttp addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        okHttpClient = null;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            // E.g. after init, setCacheMaxSize(10 * 1024 * 1024) and version 1, responses are
            // cached up to 10 MiB in mghttp-cache-1.
            if (sContext != null && cacheMaxSize > 0) {
                builder.cache(new Cache(new File(sContext.getCacheDir(), "mghttp-cache-" + cacheVersion), cacheMaxSize));
            }
            // The interceptors run in the order they were added.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * Parses a body into type with the added converter factories, or plain Gson if none was added.
     */
    public Object convert(String body, Type type) throws IOException {
        Converter<ResponseBody, ?> converter = null;
        // The lock covers only finding the converter; parsing happens outside it.
        synchronized (this) {
            if (!converterFactories.isEmpty()) {
                if (retrofit == null) {
                    // Retrofit is built here only for its converters, but it still needs baseUrl
                    // to be set by now.
                    Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(getOkHttpClient());
                    for (Converter.Factory factory : converterFactories) {
                        builder.addConverterFactory(factory);
                    }
                    retrofit = builder.build();
                }
                // Retrofit asks the factories in the order they were added and uses the first one
                // that handles the type; no annotations are passed.
                converter = retrofit.responseBodyConverter(type, new Annotation[0]);
            }
        }
        if (converter == null) {
            // With no factories, a new Gson parses the body on each call.
            return new Gson().fromJson(body, type);
        }
        // The body is wrapped as application/json, so the converter reads it like a server
        // response.
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }
}
