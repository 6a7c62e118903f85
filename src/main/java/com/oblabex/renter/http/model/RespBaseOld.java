/*
 * Adapts a response made of a head and a body to the ApiResult interface, reading code and message
 * from body.result and content from body. Each getter returns null instead of throwing when body
 * or body.result is absent.
 */
package com.oblabex.renter.http.model;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.model.ApiResult;

/**
 * 网络请求数据基类
 */
public class RespBaseOld<T> extends ApiResult<T> {

    public RespHeadOld head;

    public RespBodyOld<T> body;

    @Override
    public String getCode() {
        return body != null && body.result != null ? body.result.resultCode : null;
    }

    @Override
    public String getMsg() {
        return body != null && body.result != null ? body.result.resultMsg : null;
    }

    @Override
    public T getContent() {
        return body != null ? body.content : null;
    }

    @Override
    public String getDetail() {
        return body != null && body.result != null? body.result.resultMsg : null;
    }

    @Override
    public boolean isOk() {
        // Success means a result code of "1" or "10000"; a null code, from a missing body or
        // result, counts as not ok.
        return TextUtils.equals("1", getCode()) || TextUtils.equals("10000", getCode());
    }
}
