/*
 * Keeps a set of server-described data files in step with local copies and loads them back as
 * typed objects. syncFiles asks MetaDataApi for the file list and, for every entry whose hash
 * differs from the one remembered in preferences under "StaticDataFile_" plus its name, fetches
 * it. URLs ending in .json go through fetchJsonFile, which unwraps the response and writes it to
 * app-private storage; URLs ending in .db go through FileDownloader to dbDir. The stored hash
 * changes only after a successful write, so a failed file is fetched again on the next sync, and
 * loadMetaData reads a saved JSON file back with its hash attached.
 */
package com.garmetor.sdk.mgmetadata;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;
import com.garmetor.sdk.mgmetadata.data.model.MetaDataFileInfoVo;
import com.garmetor.sdk.mgmetadata.data.model.MetaDataFileManagerVo;
import com.garmetor.sdk.mgmetadata.remote.api.MetaDataApi;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 静态数据文件下载管理
 */
public class MetaDataManager {

    private static MetaDataManager instance;

    /**
     * A single shared listener; callbacks read this field when they fire, so replacing it
     * redirects results of fetches already in flight.
     */
    private MetaDataListener listener;

    /**
     * Target path for every .db entry, so all of them are written to this same path, and when it
     * is empty .db entries are skipped.
     */
    private String dbDir;
    /**
     * appId and appSecret are only passed to fetchFileList, so setCredentials must come before
     * syncFiles.
     */
    private String appId;
    private String appSecret;

    private MetaDataManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MetaDataManager getInstance() {
        if (instance == null) {
            instance = new MetaDataManager();
        }

        return instance;
    }

    /**
     * Returns this so the setters can be chained before syncFiles.
     */
    public MetaDataManager setListener(MetaDataListener listener) {
        this.listener = listener;
        return this;
    }

    public MetaDataManager setCredentials(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        return this;
    }

    /**
     * Reads the whole private file into a buffer sized by available() and decodes it as UTF-8; any
     * failure, such as a missing file, yields an empty string rather than null.
     */
    private String readFile(Context context, String fileName) {
        String res;
        try {
            FileInputStream fin = context.openFileInput(fileName);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer, "UTF-8");
        } catch (Exception e) {
            res = "";
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Expects a JSON object whose code is "10000" and whose content member holds the payload that
     * gets saved.
     */
    private void fetchJsonFile(final Context context, final MetaDataFileInfoVo fileInfo) {
        if (fileInfo == null) {
            return;
        }

        //先下载文件，再保存文件名和哈希值
        MetaDataApi.getInstance().fetchFile(fileInfo.url, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String content) {
                // None of these early returns notifies the listener, and since the stored hash is
                // left unchanged, the next sync tries the file again.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // A top-level value that is not an object makes getAsJsonObject throw rather than
                // return null.
                JsonObject jsonObj = new JsonParser().parse(content).getAsJsonObject();
                if (jsonObj == null) {
                    return;
                }
                JsonElement je = jsonObj.get("code");
                // The code is compared as a string, so both the number 10000 and the string
                // "10000" are accepted.
                if (je == null || !je.getAsString().equals("10000")) {
                    return;
                }
                je = jsonObj.get("content");
                if (je != null) {
                    // Re-serializes only the payload, so {"code":"10000","content":{"a":1}} is
                    // saved as {"a":1}.
                    content = je.toString();
                } else {
                    return;
                }
                // The hash is saved only after the write succeeds; a failed write keeps the old
                // hash, so the file is fetched again next time.
                if (writeFile(context, fileInfo.name, content)) {
                    PreferenceUtils.putString2(context, "StaticDataFile_" + fileInfo.name, fileInfo.hashCode);
                    if(listener != null) {
                        listener.onUpdated(1, fileInfo.name);
                    }
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (listener != null) {
                    listener.onFailed(1, fileInfo.name);
                }
            }
        });
    }

    /**
     * MODE_PRIVATE replaces any existing file of this name, and getBytes uses the platform default
     * charset, which is UTF-8 on Android and matches readFile.
     */
    private boolean writeFile(Context context, String fileName, String content) {
        try {
            FileOutputStream fout = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] bytes = content.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 同步需要的静态文件
     *
     * @param context 获取当前上下文
     */
    public void syncFiles(final Context context) {
        // A failed list request is ignored here, and the listener hears nothing about it.
        MetaDataApi.getInstance().fetchFileList(new SimpleCallBack<MetaDataFileManagerVo>() {
            @Override
            public void onSuccess(MetaDataFileManagerVo obj) {
                if (obj != null) {
                    List<MetaDataFileInfoVo> items = obj.files;
                    if (items != null) {
                        for (final MetaDataFileInfoVo fileInfo : items) {
                            // Entries without a name or URL are skipped, because the name keys
                            // both the stored hash and the local file.
                            if (TextUtils.isEmpty(fileInfo.name) || TextUtils.isEmpty(fileInfo.url)) {
                                continue;
                            }
                            String storedHashcode = PreferenceUtils.getString2(context, "StaticDataFile_" + fileInfo.name);
                            // Two nulls count as equal, so an entry with no hash that was never
                            // synced is skipped; if the stored value is "a1" and the server sends
                            // "b2", the file is fetched.
                            if (!TextUtils.equals(storedHashcode, fileInfo.hashCode)) {
                                //保存文件到私有目录下面，data/data/packgename/file
                                if (fileInfo.url.endsWith(".json")) {
                                    // The branch is chosen by URL suffix alone; any other suffix,
                                    // or .db without a dbDir, is skipped without a callback.
                                    fetchJsonFile(context, fileInfo);
                                } else if (fileInfo.url.endsWith(".db") && !TextUtils.isEmpty(dbDir)) {
                                    // The download runs on a FileDownloader pool thread, so both
                                    // callbacks below, including the preference write, run there.
                                    FileDownloader.getInstance().downloadIfValid(context, fileInfo.url, dbDir,
                                            new FileDownloader.DownloadListener2() {
                                                @Override
                                                public void onComplete() {
                                                    // The hash is recorded only on completion, so a
                                                    // failed .db download is retried on the next sync.
                                                    PreferenceUtils.putString2(context, "StaticDataFile_" + fileInfo.name, fileInfo.hashCode);
                                                    if (listener != null) {
                                                        listener.onUpdated(2, fileInfo.name);
                                                    }
                                                }

                                                @Override
                                                public void onError() {
                                                    if (listener != null) {
                                                        listener.onFailed(2, fileInfo.name);
                                                    }
                                                }
                                            });
                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException ex) {
            }
        }, appId, appSecret);
    }

    /**
     * Parses the saved file with JsonFormatLoaderManager; a missing file gives the parser an empty
     * string, and a BaseMetaData result gets the hash saved when the file was downloaded.
     */
    public <T> T loadMetaData(Context context, String fileName, Type typeOfT) {
        String content = MetaDataManager.getInstance().readFile(context, fileName);
        T filedata = JsonFormatLoaderManager.getInstance().fromJson(content, typeOfT);
        if (filedata != null && filedata instanceof BaseMetaData) {
            ((BaseMetaData) filedata).hashCode = PreferenceUtils.getString2(context, "StaticDataFile_" + fileName);
        }
        return filedata;
    }


    /**
     * type is 1 for files fetched as JSON and 2 for .db downloads; for .db files these run on a
     * FileDownloader pool thread.
     */
    public interface MetaDataListener {
        /**
         * 静态数据更新
         *
         * @param type     1 json 2 db
         */
        void onUpdated(int type, String fileName);

        /**
         * 静态数据更新失败
         *
         * @param type     1 json 2 db
         */
        void onFailed(int type, String fileName);
    }

}
