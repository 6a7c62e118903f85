/*
 * Stores Serializable objects with Java serialization, one file per key in the MgDiskCache
 * subfolder of the app's cache folder. get builds a new instance on each call, and instances share
 * nothing but that folder, so put, getAsObject and remove from different instances see the same
 * files. Failures are printed and swallowed: put gives no sign, getAsObject answers null.
 */
package com.oblabex.renter.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept on disk by key (one serialized file each in the app's cache folder).
 */
public class MgDiskCache {

    private final File dir;

    private MgDiskCache(File dir) {
        this.dir = dir;
        // The mkdirs result is ignored; if the folder cannot be made, later reads and writes fail
        // and are logged.
        dir.mkdirs();
    }

    public static MgDiskCache get(Context context) {
        return new MgDiskCache(new File(context.getCacheDir(), "MgDiskCache"));
    }

    public void put(String key, Serializable value) {
        // The key is used as the file name as given, and a later put to the same key overwrites
        // the file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored object, or null when none is stored or it cannot be read. */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        // False when no file existed or it could not be deleted.
        return new File(dir, key).delete();
    }
}
