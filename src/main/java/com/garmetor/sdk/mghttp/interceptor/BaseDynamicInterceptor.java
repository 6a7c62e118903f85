/*
 * OkHttp interceptor that passes each GET request through addGetParamsSign and each POST through
 * addPostParamsSign, then sends what they return. Other methods go through unchanged, and parseUrl
 * helps subclasses by cutting the query off a url.
 */
package com.garmetor.sdk.mghttp.interceptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets a subclass rewrite each GET and POST request (e.g. add a signature) before it is sent.
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor> implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equals(request.method())) {
            request = addGetParamsSign(request);
        } else if ("POST".equals(request.method())) {
            request = addPostParamsSign(request);
        }
        // The request the subclass returned replaces the original for the rest of the chain.
        return chain.proceed(request);
    }

    /**
     * The url without its query string.
     */
    protected String parseUrl(String url) {
        int query = url.indexOf('?');
        return query >= 0 ? url.substring(0, query) : url;
    }

    public abstract Request addGetParamsSign(Request request) throws UnsupportedEncodingException;

    public abstract Request addPostParamsSign(Request request) throws UnsupportedEncodingException;
}
