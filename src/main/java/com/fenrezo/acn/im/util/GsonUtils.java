/*
 * Hands out one shared Gson with default settings; Gson instances are thread-safe, so callers may
 * share it.
 */
package com.fenrezo.acn.im.util;

import com.google.gson.Gson;

/**
 * The one Gson of the IM module.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
