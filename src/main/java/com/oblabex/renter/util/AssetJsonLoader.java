package com.oblabex.renter.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads a JSON file of the app's assets into a model; null when the file is missing or unreadable.
 */
public class AssetJsonLoader {

    public static <T> T loadJson(Context context, Class<T> type, String fileName) {
        try (InputStream in = context.getAssets().open(fileName);
             Reader reader = new InputStreamReader(in, "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }
}
