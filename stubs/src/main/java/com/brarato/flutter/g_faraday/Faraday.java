// Stand-in for the Flutter host library's entry point: one engine (no Dart runs), the app's route and
// method-call handlers, and the activity on top. Tests act as the Flutter side through the engine's
// messenger and through pushNative / pop.
package com.brarato.flutter.g_faraday;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class Faraday {

    /** The one instance, for extension functions called from Java. */
    public static final Faraday e = new Faraday();

    public static FlutterEngine engine;

    private static b_2 routeHandler;
    private static final List<Activity> activities = new ArrayList<>();
    private static Application application;

    private Faraday() {
    }

    /** Starts the engine and registers the app's handlers; the method-call handler answers "g_faraday/common". */
    public static void h(Context context, b_2 handler, Object extra, MethodChannel.MethodCallHandler methodCallHandler) {
        engine = new FlutterEngine(context);
        routeHandler = handler;
        new MethodChannel(engine.getDartExecutor(), "g_faraday/common").setMethodCallHandler(methodCallHandler);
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
