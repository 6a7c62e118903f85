// Stand-in for the Flutter host library's entry point: one engine (no Dart runs), the app's route
// handler and channel classes, and the activity on top. Tests act as the Flutter side through the engine's
// messenger and through pushNative / pop.
package com.brarato.flutter.g_faraday;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Faraday {

    /** The one instance, for extension functions called from Java. */
    public static final Faraday e = new Faraday();

    public static FlutterEngine engine;

    private static final String CHANNELS = "com.brarato.flutter.g_faraday.channels.";

    private static b_2 routeHandler;
    private static final List<Activity> activities = new ArrayList<>();
    private static Application application;

    private Faraday() {
    }

    /**
     * Starts the engine and, as the library does, hands its messenger to the channel classes with the
     * app's handlers: CommonChannel ("g_faraday/common") and NetChannel ("g_faraday/net"). Those
     * classes are compiled with the app here, so they are reached by name. Without an app net
     * handler, the host's own sends each request as it is.
     */
    public static void h(Context context, b_2 handler, Object netHandler, MethodChannel.MethodCallHandler methodCallHandler) {
        engine = new FlutterEngine(context);
        routeHandler = handler;
        try {
            Class<?> requestHandler = Class.forName(CHANNELS + "NetRequestHandler");
            Class.forName(CHANNELS + "CommonChannel").getConstructor(BinaryMessenger.class, MethodChannel.MethodCallHandler.class)
                    .newInstance(engine.getDartExecutor(), methodCallHandler);
            Class.forName(CHANNELS + "NetChannel").getConstructor(BinaryMessenger.class, requestHandler)
                    .newInstance(engine.getDartExecutor(), netHandler != null ? netHandler
                            : Proxy.newProxyInstance(requestHandler.getClassLoader(), new Class<?>[]{requestHandler}, new PlainRequests()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Application app = (Application) context.getApplicationContext();
        if (application != app) {
            application = app;
            activities.clear();
            app.registerActivityLifecycleCallbacks(new Tracker());
        }
    }

    /** The activity on top, or null when none is alive. */
    public static Activity b() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The Flutter side opens a native page: the route handler's intent is started from the top activity. */
    public static boolean pushNative(String name, Serializable args) {
        Activity top = b();
        Intent intent = routeHandler == null ? null : routeHandler.b(name, args, new c_2());
        if (top == null || intent == null) {
            return false;
        }
        top.startActivity(intent);
        return true;
    }

    /** The Flutter side closes its page with a result. */
    public static void pop(Serializable result) {
        if (routeHandler != null) {
            routeHandler.c(result);
        }
    }

    /**
     * The host's net handler: request(method, url, params, headers, onResult) sends the request to
     * the url (params as the query of a GET, else as a form) and answers the body's text, or null
     * when it fails, on the main thread.
     */
    private static final class PlainRequests implements InvocationHandler {
        private final OkHttpClient client = new OkHttpClient();

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            String verb = ((String) args[0]).toUpperCase(Locale.ROOT);
            Map<String, Object> params = args[2] == null ? new HashMap<>() : (Map<String, Object>) args[2];
            Map<String, String> headers = args[3] == null ? new HashMap<>() : (Map<String, String>) args[3];
            Object onResult = args[4];
            Request.Builder request = new Request.Builder();
            if ("GET".equals(verb)) {
                HttpUrl.Builder url = HttpUrl.get((String) args[1]).newBuilder();
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
                request.url(url.build());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
                request.url((String) args[1]).method(verb, form.build());
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            client.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    answer(onResult, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    answer(onResult, response.body().string());
                }
            });
            return null;
        }

        @SuppressWarnings("unchecked")
        private static void answer(Object onResult, Object body) {
            new Handler(Looper.getMainLooper()).post(() -> ((Function1<Object, ?>) onResult).invoke(body));
        }
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
