package com.oblabex.renter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picked photo to a file and reads it back; encodes one for a request.
 */
public class BitmapUtil {

    /**
     * Writes the bitmap to path: PNG for a ".png" name, else JPEG, at the given quality (0-100).
     * The folder is made when missing.
     */
    public static void saveBitmap(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("cannot write " + path);
            }
            out.flush();
        }
    }

    public static void save(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        saveBitmap(context, path, bitmap, quality);
    }

    /** The bitmap in the file, null when there is none or it can't be read. */
    public static Bitmap decodeFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decode(String path) {
        return decodeFile(path);
    }

    public static void saveBitmapToFile(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        saveBitmap(context, path, bitmap, quality);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    /** The bitmap as JPEG (quality 80) in Base64, as the signing requests send photos; null for none. */
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
