/*
 * Builds the Intent that opens a screen class, lets chained calls add extras and flags, and starts
 * it from the fragment or context it was created with. T is the subclass itself, so each chained
 * call returns the subclass type and keeps the subclass's own methods reachable.
 */
package com.garmetor.router.builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Builds and starts the Intent of a screen for the generated {@code <Screen>_Router} classes,
 * from a Context, a platform Fragment or a support Fragment. The extras put here are what the
 * screen's binder reads back.
 */
@SuppressWarnings("unchecked")
public class BaseIntentBuilder<T extends BaseIntentBuilder<T>> {

    private final Context context;
    private final Fragment fragment;
    private final android.support.v4.app.Fragment supportFragment;
    protected final Intent intent;

    public BaseIntentBuilder(Context context, Class<?> clazz) {
        this.context = context;
        this.fragment = null;
        this.supportFragment = null;
        this.intent = new Intent(context, clazz);
    }

    public BaseIntentBuilder(Fragment fragment, Class<?> clazz) {
        // The fragment must be attached, since its activity is the context the Intent is built
        // against.
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.supportFragment = null;
        this.intent = new Intent(context, clazz);
    }

    public BaseIntentBuilder(android.support.v4.app.Fragment fragment, Class<?> clazz) {
        this.context = fragment.getActivity();
        this.fragment = null;
        this.supportFragment = fragment;
        this.intent = new Intent(context, clazz);
    }

    public T putExtra(String key, String value) {
        intent.putExtra(key, value);
        return (T) this;
    }

    public T putExtra(String key, Serializable value) {
        intent.putExtra(key, value);
        return (T) this;
    }

    public T put(String key, Serializable value) {
        return putExtra(key, value);
    }

    public T addFlags(int flags) {
        intent.addFlags(flags);
        return (T) this;
    }

    public void start() {
        // Starting through the fragment lets the fragment's own startActivity handle the launch;
        // each constructor sets at most one of the two fragments.
        if (supportFragment != null) {
            supportFragment.startActivity(intent);
        } else if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            // A context that is not an Activity has no task to launch into, so the platform
            // requires FLAG_ACTIVITY_NEW_TASK; the flag stays on the intent for later start calls.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
