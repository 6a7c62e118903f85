/*
 * Application entry point that runs once per process start. It stores the application context in a
 * static field, initializes the API signing library, and configures the shared HTTP client
 * singleton. On Android 9 and above it also gives WebView a separate data directory in every
 * non-main process. getContext returns the stored context to code that has no Context of its own,
 * so it returns null until onCreate has run.
 */
package com.oblabex.renter.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.garmetor.android.security.MGAPISecurity;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.cache.converter.SerializableDiskConverter;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.http.CustomSignInterceptor;
import com.oblabex.renter.common.http.TokenInterceptor;

import com.squareup.leakcanary.RefWatcher;

import okhttp3.HttpUrl;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 初始化框架
 */
public class BaseApplication extends MultiDexApplication {

    private static Context applicationContext;

    public static Context getContext(){
        return applicationContext;
    }

    private RefWatcher refWatcher;
    /**
     * Casts the given context's application context to BaseApplication, so this throws
     * ClassCastException when the running Application is some other class.
     */
    public static RefWatcher getRefWatcher(Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    private void initHttp() {
        // Client debug output is switched on for beta builds as well as debug builds.
        boolean isDebug = AppConfig.isDebugMode || AppConfig.isBeta;
        // Only scheme and host are set, so the base URL has no path segment and every request path
        // is resolved against the host root.
        HttpUrl baseUrl = new HttpUrl.Builder()
                .scheme(AppConfig.HTTPS)
                .host(AppConfig.HOST)
                .build();
        MGSimpleHttp.init(this);
        // 100L * 300 evaluates to 30000, used for the read, write and connect timeouts alike.
        // Retries are set to 3, with a delay of 200 and an increment of 300. The disk cache limit
        // is 50 * 1024 * 1024 = 52,428,800, and responses are converted with a default Gson
        // instance.
        MGSimpleHttp.getInstance().debug("mgzf", isDebug)
                .setReadTimeOut(100L * 300)
                .setWriteTimeOut(100L * 300)
                .setConnectTimeout(100L * 300)
                .setRetryCount(3)
                .setRetryDelay(200)
                .setRetryIncreaseDelay(300)
                .setBaseUrl(baseUrl.toString())
                .setCacheDiskConverter(new SerializableDiskConverter())
                .setCacheMaxSize(50L * 1024 * 1024)
                .setCacheVersion(1)
                .setCertificates()
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new CustomSignInterceptor());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the other init steps so that getContext already returns a value for
        // anything those steps reach.
        applicationContext = getApplicationContext();
        // 初始化MGAPISecurity签名。
        MGAPISecurity.init(this);
        // 初始化网络框架
        initHttp();
        // 解决Android 9.0 webView多进程问题
        webviewSetPath(this);
    }

    /**
     * Android 9.0 webView多进程兼容问题
     *
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.P)
    public void webviewSetPath(Context context) {
        // On Android 9 and later, WebView will not share one data directory between processes of
        // the same app. Each non-main process therefore gets its own process name as a suffix. The
        // suffix has to be set before any WebView exists in that process, which is why this runs
        // from onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String processName = AppUtil.getCurrentProcessName(context);
            if (!AppUtil.isMainProcess(context))
                WebView.setDataDirectorySuffix(processName);
        }
    }
}
