/*
 * Starts an Activity for a route request, either explicitly through the target class or, when no
 * class is set, through an ACTION_VIEW intent on the request URI. Each navigate variant first lets
 * the base class interceptors veto the request, then builds the Intent, starts it and applies the
 * transition, which also reports success to the callback. ActivityBuilder collects flags, start
 * options and animations and hands them to the private constructor.
 */
package com.garmetor.android.aladdin.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.exception.AladdinException;

public class ActivityNavigator extends RouteRequest<Object> {

    /**
     * -1 marks a value as unset; only other values are written into the Intent or used as
     * animations.
     */
    private int flags = -1;
    private Bundle options;

    private int enterAnim = -1;
    private int exitAnim = -1;

    private Intent createIntent(Context context) {
        Intent intent;

        if (target == null) {
            Uri uri = getUri();
            // An unresolved request yields Uri.EMPTY; the error goes to the callback and the null
            // return makes every caller stop without starting anything.
            if (uri == Uri.EMPTY) {
                if (callback != null) {
                    callback.onError(new AladdinException("Not found!"));
                }
                return null;
            }
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
        } else {
            intent = new Intent(context, target);
        }

        if (-1 != flags) {
            // setFlags replaces all flags, so NEW_TASK below is added afterwards to survive it.
            intent.setFlags(flags);
        }

        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context such as the Application requires a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (args != null) {
            intent.putExtras(args);
        }

        return intent;
    }

    private void applyTransition(Context context) {
        // Animations need both ids and an Activity context; the success callback runs after the
        // start call either way.
        if (-1 != enterAnim && -1 != exitAnim && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }

        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Direct Create Activity
     */
    @Override
    public Object create() {
        // Uses the Application context, so the intent always gets FLAG_ACTIVITY_NEW_TASK and no
        // transition is applied; nothing is returned.
        navigate(RouteTable.getApplication());
        return null;
    }

    public int getFlags() {
        return flags;
    }

    public void navigate(Context context) {

        if (super.intercept(context)) {
            return;
        }

        Intent intent = createIntent(context);
        if (intent == null) {
            return;
        }

        // startActivity with an options Bundle exists only from API 16, so older devices drop the
        // options.
        if (Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, options);
        } else {
            context.startActivity(intent);
        }
        applyTransition(context);
    }

    public void navigateFromFragment(Fragment fragment) {
        navigate(fragment.getContext());
    }

    public void navigateForResult(Activity activity, int requestCode) {

        if (super.intercept(activity)) {
            return;
        }

        Intent intent = createIntent(activity);
        if (intent == null) {
            return;
        }

        activity.startActivityForResult(intent, requestCode, options);
        applyTransition(activity);
    }

    public void navigateForResultFromFragment(Fragment fragment, int requestCode) {
        if (super.intercept(fragment.getContext())) {
            return;
        }

        Intent intent = createIntent(fragment.getContext());
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);

        // The transition uses the fragment's host Activity, since overridePendingTransition
        // belongs to Activity.
        applyTransition(fragment.getActivity());
    }

    /**
     * Used for requests without Activity-specific settings, leaving flags and animations at -1.
     */
    ActivityNavigator(RouteRequestBuilder builder) {
        super(builder);
    }

    private ActivityNavigator(ActivityBuilder builder) {
        super(builder);
        this.options = builder.options;
        this.flags = builder.flags;
        this.enterAnim = builder.enterAnim;
        this.exitAnim = builder.exitAnim;
    }

    public static class ActivityBuilder<T extends ActivityBuilder<T>> extends RouteRequestBuilder<ActivityBuilder<T>, ActivityNavigator> {

        int flags = -1;
        Bundle options;

        int enterAnim;
        int exitAnim;

        public ActivityBuilder(Class<?> targetClazz) {
            super(targetClazz);
        }

        public ActivityBuilder(String uri) {
            super(uri);
        }

        public RouteRequest build() {
            return buildNavigator();
        }

        public T flags(int flags) {
            this.flags = flags;
            return (T) this;
        }

        public T options(Bundle options) {
            this.options = options;
            return (T) this;
        }

        public T transition(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return (T) this;
        }

        public ActivityNavigator buildNavigator() {
            return new ActivityNavigator(this);
        }
    }
}
