/*
 * Keeps one Gson created at class load and hands it out.
 */
package com.garmetor.partner.b;

import com.google.gson.Gson;

/**
 * Shared Gson instance.
 */
public class a {
    private static final Gson GSON = new Gson();

    public static Gson a() {
        return GSON;
    }
}
