/*
 * Narrows the PreferenceHelper chain so open and put return PreferenceStore, which keeps the
 * store's own aliases callable after them. The private constructor leaves with, get and
 * getInstance as the only ways in, and each makes a new store.
 */
package com.oblabex.core;

import android.content.Context;

/**
 * The {@link PreferenceHelper} chain under the names the newer screens use:
 * with(ctx).file("UserInfo").put(key, value).
 */
public class PreferenceStore extends PreferenceHelper {

    /**
     * Private, so other classes can neither construct nor subclass the store.
     */
    private PreferenceStore(Context context) {
        super(context);
    }

    /**
     * Hides the parent's static getInstance, so the class named at the call site decides which
     * type comes back.
     */
    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public static PreferenceStore with(Context context) {
        return new PreferenceStore(context);
    }

    public static PreferenceStore get(Context context) {
        return new PreferenceStore(context);
    }

    /** Selects the file by its name. */
    @Override
    public PreferenceStore open(String name) {
        // Without this covariant override, open would return a PreferenceHelper and file, name,
        // table and useFile would drop out of the chain.
        super.open(name);
        return this;
    }

    /**
     * file, name, table and useFile all route through open and select the same file it would.
     */
    public PreferenceStore file(String name) {
        return open(name);
    }

    public PreferenceStore name(String name) {
        return open(name);
    }

    public PreferenceStore table(String name) {
        return open(name);
    }

    public PreferenceStore useFile(String name) {
        return open(name);
    }

    @Override
    public PreferenceStore put(String key, Object value) {
        // Overridden only for the return type, so a store alias can follow put.
        super.put(key, value);
        return this;
    }
}
