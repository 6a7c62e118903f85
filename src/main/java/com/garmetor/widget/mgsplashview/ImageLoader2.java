/*
 * Fetches an image URL on a new background thread, decodes it and re-encodes it as JPEG at quality
 * 100 into a file path. It then reports success or failure through an optional callback, called on
 * that same background thread.
 */
package com.garmetor.widget.mgsplashview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoader2 {

    public interface DownloadCallback {
        void success();

        void fail();
    }

    static void downloadImage(final String imgUrl, final String path, final DownloadCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                BufferedOutputStream bos = null;
                try {
                    URL url = new URL(imgUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    // If the data can't be decoded, bitmap is null and the compress call below
                    // throws, which ends in fail().
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    File file = new File(path);
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                        throw new IOException("Image could not be written to " + path);
                    }
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // bos is set only once the file has been opened, so only then is the partly
                    // written file deleted. A failure before that leaves whatever was at path
                    // untouched.
                    if (bos != null) {
                        new File(path).delete();
                    }
                    if (callback != null) {
                        callback.fail();
                    }
                    return;
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (bos != null) {
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached only when no exception was thrown.
                if (callback != null) {
                    callback.success();
                }
            }
        };
        new Thread(runnable).start();

    }

}
