/*
 * Removes a global layout listener from an activity's content view tree observer while holding the
 * activity and the listener only weakly. detach uses the newer removal method from Jelly Bean on
 * and the older one below it, then clears both references, so later calls do nothing.
 */
package com.oblabex.renter.widget.layout;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Implementation of {@link Detachable} used to detach global layout listeners
 * attached to the content view's tree observer.
 */
public class GlobalLayoutDetacher implements Detachable {

    private WeakReference<Activity> activityRef;
    private WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public GlobalLayoutDetacher(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        activityRef = new WeakReference<>(activity);
        listenerRef = new WeakReference<>(listener);
    }

    @Override public void detach() {
        Activity activity = activityRef.get();
        ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();
        // If either one was already collected there is nothing to remove, but both references are
        // still cleared.
        if (activity != null && listener != null) {
            View contentView = KeyboardListener.getContentView(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            } else {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            }
        }
        activityRef.clear();
        listenerRef.clear();
    }

}
