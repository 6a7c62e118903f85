package com.garmetor.sdk.mgmetadata.remote.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mgmetadata.data.model.MetaDataFileManagerVo;

import io.reactivex.disposables.Disposable;

/**
 * Server calls of the static-data files: the list of files (name, url, hash) and one file's text.
 */
public class MetaDataApi {

    private static final MetaDataApi INSTANCE = new MetaDataApi();

    public static MetaDataApi getInstance() {
        return INSTANCE;
    }

    public Disposable fetchFileList(SimpleCallBack<MetaDataFileManagerVo> callBack, String appId, String appSecret) {
        return MGSimpleHttp.get("metadata/files")
                .params("appId", appId)
                .params("appSecret", appSecret)
                .execute(callBack);
    }

    public Disposable fetchFile(String url, SimpleCallBack<String> callBack) {
        return MGSimpleHttp.get(url).execute(callBack);
    }
}
