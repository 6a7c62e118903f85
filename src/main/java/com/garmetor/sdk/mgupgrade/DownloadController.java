package com.garmetor.sdk.mgupgrade;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one APK at a time on a background thread and reports on the main thread.
 */
public class DownloadController {

    public interface Callback {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFail();
    }

    private static volatile Thread running;

    private static final Object LOCK = new Object();

    private static OutputStream openIfCurrent(File target) throws FileNotFoundException {
        synchronized (LOCK) {
            return running == Thread.currentThread() ? new FileOutputStream(target) : null;
        }
    }

    static void start(final String url, final File target, final Callback callback) {
        cancel();
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                long total = connection.getContentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = openIfCurrent(target)) {
                    if (out == null) {
                        return;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        synchronized (LOCK) {
                            if (running != Thread.currentThread()) {
                                return;
                            }
                            out.write(buffer, 0, n);
                        }
                        done += n;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            main.post(() -> callback.onProgress(progress));
                        }
                    }
                }
                main.post(() -> callback.onSuccess(target));
            } catch (Exception e) {
                main.post(callback::onFail);
            }
        });
        running = thread;
        thread.start();
    }

    /** Stops the download in progress, if any. */
    public static void cancel() {
        Thread thread = running;
        if (thread != null) {
            thread.interrupt();
            running = null;
        }
    }
}
