/*
 * One instance, registered once by init, receives every activity's lifecycle callbacks. Creation
 * and destruction keep activityStack up to date, while started and stopped keep a count that sets
 * the two static task flags. exit uses the stack to finish every activity before it kills the
 * process.
 */
package com.oblabex.renter.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the stack of open activities and whether the app's task is in front, from the
 * Application's activity callbacks (registered by init).
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager INSTANCE = new AppManager();

    /** True once the task has gone from the foreground to the background, until it comes back. */
    public static boolean taskSwitchToBackground;
    /** True while an activity of the app is started (the task is in the foreground). */
    public static boolean taskSwitchToForeground;

    public final Stack<Activity> activityStack = new Stack<>();
    private int startedCount;
    private boolean registered;
    /**
     * Set by init and read only by isFirstLaunchApp.
     */
    private static Application application;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        AppManager.application = application;
        // Guards against registering the callbacks twice, which would push each activity twice and
        // double the started count.
        if (!INSTANCE.registered) {
            INSTANCE.registered = true;
            application.registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    /**
     * True until the guide has stored "firstLaunch" as false in "app_config" (the flag the guide
     * screen reads), and while init has not run.
     */
    public static boolean isFirstLaunchApp() {
        return application == null || application.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getBoolean("firstLaunch", true);
    }

    public Activity getTopActivity() {
        // The most recently created activity that has not been destroyed, or null when none is
        // open.
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /** Finishes every open activity and ends the process. */
    public static void exit() {
        for (Activity activity : INSTANCE.activityStack) {
            activity.finish();
        }
        INSTANCE.activityStack.clear();
        // killProcess on the app's own pid ends the process, so nothing after this line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count keeps the flags steady while moving between the app's own activities. For
        // example, A starts (0 to 1, flags set to foreground), B starts (1 to 2), then A stops (2
        // to 1, no change); only the last stop flips the flags to background.
        if (startedCount++ == 0) {
            taskSwitchToForeground = true;
            taskSwitchToBackground = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            taskSwitchToForeground = false;
            taskSwitchToBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The stack keeps creation order, so an activity brought back to the front keeps its old
        // place until it is destroyed.
        activityStack.remove(activity);
    }
}
