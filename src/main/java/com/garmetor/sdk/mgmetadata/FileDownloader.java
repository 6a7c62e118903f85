/*
 * Downloads a URL's body into a local file on a background thread and reports the outcome through
 * a two-method callback. download hands each job to one shared cached thread pool, so calls return
 * at once and several downloads can run side by side, while downloadIfValid only skips empty URLs
 * before delegating. downloadFile does the work: it makes sure the parent directory exists, opens
 * the target file, follows a single 301 or 302 by reopening the Location header, truncates the
 * file, copies the body in 1 KB chunks, and then calls onComplete, while any exception ends in
 * onError instead.
 */
package com.garmetor.sdk.mgmetadata;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载
 */
public class FileDownloader {

    private static FileDownloader instance;
    private ExecutorService executor;
    private String tag = "FileDownloader";

    private FileDownloader() {
        // A cached pool creates threads on demand and reuses idle ones, so the number of
        // simultaneous downloads has no fixed limit.
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Creates the instance on first use and returns the same one afterwards, so every caller
     * shares one executor.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * path is the full target file name, not a directory: its parent is created and the file
     * itself is opened for writing.
     */
    private void downloadFile(String path, String downloadUrl, DownloadListener2 listener) {
        RandomAccessFile raf = null;
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            File downloadFile = new File(path);
            // A parent that is missing and cannot be created aborts the download through the
            // exception, which the catch below turns into onError.
            if (!downloadFile.getParentFile().exists() && !downloadFile.getParentFile().mkdirs()) {
                throw new RuntimeException("create " + downloadFile.getParentFile().getAbsolutePath() + " failed!");
            }
            // Mode rw creates the file if it is absent, and any old contents remain until
            // setLength(0) clears them.
            raf = new RandomAccessFile(downloadFile, "rw");
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            in = connection.getInputStream();
            // Only one redirect hop is handled here, and the redirected stream replaces the first
            // response's stream.
            if (connection.getResponseCode() == 301 || connection.getResponseCode() == 302) {
                in = openUrlStream(connection.getHeaderField("Location"));
            }
            // openUrlStream returns null on failure; in that case nothing is written and neither
            // listener callback runs.
            if (in != null) {
                // Truncating first means a shorter download leaves no bytes from an earlier,
                // longer file at the end.
                raf.setLength(0);
                byte[] bytes = new byte[1024];
                int total = 0;
                int len;
                // Each pass writes only the len bytes actually read; for example, a 2500-byte body
                // can arrive as 1024, 1024 and 452.
                while ((len = in.read(bytes)) != -1) {
                    raf.write(bytes, 0, len);
                    total += len;
                    // The pause costs at least 1 ms per chunk, about one extra second per MB, and
                    // an interrupt here lands in the catch as onError.
                    Thread.sleep(1);
                }
                String totalMessage = "total:" + total;
                // The file is closed before onComplete fires, so the listener sees the fully
                // written file; closing again in finally has no effect.
                raf.close();
                connection.disconnect();
                if (listener != null) {
                    listener.onComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        } finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (in != null) {
                    in.close();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a fresh connection to the redirect target and returns its body stream, or null if any
     * step throws.
     */
    private static InputStream openUrlStream(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            return in;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 开始下载
     *
     * @param path        文件保存路径
     * @param downloadUrl 下载地址
     * @param listener    下载回调
     */
    public void download(String path, String downloadUrl, DownloadListener2 listener) {
        String urlMessage = "downloadUrl:" + downloadUrl;

        // Returns immediately, and the listener is later called on a pool thread rather than the
        // caller's thread.
        executor.execute(() -> downloadFile(path, downloadUrl, listener));
    }

    /**
     * 开始下载，同时判断下载地址是否有效，为空时不下载
     *
     * @param downloadUrl 下载地址
     * @param path        文件保存路径
     * @param listener    下载回调
     */
    public void downloadIfValid(Context context, String downloadUrl, String path, DownloadListener2 listener) {
        // Null and empty URLs both count as empty; no download starts and no callback fires for
        // them.
        if (!TextUtils.isEmpty(downloadUrl)) {
            download(path, downloadUrl, listener);
        }
    }


    /**
     * Both methods run on the download thread, after the file has been closed or after an error
     * was caught.
     */
    public interface DownloadListener2 {

        void onComplete();

        void onError();
    }
}
