/*
 * Resolves the app's cache folder as a path string, creating the folder first if it is absent.
 */
package com.oblabex.renter.util;

import android.content.Context;

import java.io.File;

/**
 * Where the forms keep their photos when no external storage is mounted: the app's cache folder.
 */
public class StorageUtils {

    /** The app's cache folder, ending with a separator so a file name can be appended. */
    public static String getCacheDirPath(Context context) {
        File dir = context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }

    /**
     * Returns exactly what getCacheDirPath returns.
     */
    public static String getStoragePath(Context context) {
        return getCacheDirPath(context);
    }
}
