/*
 * Gives the older screens a snapshot of AppManager's activity stack as weak references. Every
 * getInstance builds a new snapshot, so one that is held across activity changes goes stale.
 * popActivity changes both AppManager's stack and the snapshot, and exitApp hands off to
 * AppManager.exit.
 */
package com.oblabex.renter.util;

import android.app.Activity;

import com.oblabex.renter.common.lifecycle.AppManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first, as the older screens read them; taken from AppManager's
 * stack (which the Application's activity callbacks keep) at each getInstance.
 */
public class ActivityStack {

    public final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * The same list object as activities, not a copy, so a change through either name shows in
     * both.
     */
    public final List<WeakReference<Activity>> activityList = activities;

    private ActivityStack() {
        for (Activity activity : AppManager.getInstance().activityStack) {
            // Weak references keep the snapshot from holding finished activities alive, so get()
            // can return null later.
            activities.add(new WeakReference<>(activity));
        }
    }

    public static ActivityStack getInstance() {
        return new ActivityStack();
    }

    /** The activity on top, or null. */
    public Activity currentActivity() {
        // The top entry's reference may already be cleared, so null can come back from a non-empty
        // list too.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    public Activity getTopActivity() {
        return currentActivity();
    }

    /** Takes the top activity off the app's stack (the caller finishes it). */
    public void popActivity() {
        // Both removals are guarded, so on an empty stack or an empty snapshot the call changes
        // nothing.
        if (!AppManager.getInstance().activityStack.isEmpty()) {
            AppManager.getInstance().activityStack.pop();
        }
        if (!activities.isEmpty()) {
            activities.remove(activities.size() - 1);
        }
    }

    /** The activity under the top one, or null. */
    public Activity previousActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2).get();
    }

    /** Finishes every open activity and ends the process. */
    public void exitApp() {
        AppManager.exit();
    }
}
