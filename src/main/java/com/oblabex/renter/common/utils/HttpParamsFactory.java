/*
 * Builds one HttpParams object through chained calls that add entries, skipping empty values, and
 * remove keys; create hands back that same object.
 */
package com.oblabex.renter.common.utils;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.model.HttpParams;

import java.util.Map;

/**
 * httpParams 生成工厂
 */
public final class HttpParamsFactory {
    private HttpParams mHttpParams;

    public HttpParamsFactory() {
        mHttpParams = new HttpParams();
    }

    public HttpParams create() {
        // Returns the live object rather than a new one, so later chained calls still change it.
        return mHttpParams;
    }

    public HttpParamsFactory params(String key, String value) {
        // A null or empty value is dropped, so that key is not sent and any earlier value for it
        // stays.
        if (!TextUtils.isEmpty(value)) {
            mHttpParams.put(key, value);
        }
        return this;
    }

    public HttpParamsFactory remove(String key) {
        if (!TextUtils.isEmpty(key)) {
            mHttpParams.remove(key);
        }
        return this;
    }

    public HttpParamsFactory params(Map<String, String> map) {
        // A null or empty map is ignored.
        if (map != null && !map.isEmpty()) {
            mHttpParams.put(map);
        }
        return this;
    }

}
