package com.garmetor.sdk.mghttp.request;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT of raw bytes.
 */
public class PutRequest extends BaseRequest<PutRequest> {
    private byte[] bytes = new byte[0];

    public PutRequest(String url) {
        super(url);
    }

    public PutRequest upBytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl httpUrl) {
        return newBuilder(httpUrl)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                .build();
    }
}
