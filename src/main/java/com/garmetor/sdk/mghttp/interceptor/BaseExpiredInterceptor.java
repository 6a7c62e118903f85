/*
 * OkHttp interceptor that sends the request first, then reads the whole response body as text and
 * hands it to the subclass's two checks.
 */
package com.garmetor.sdk.mghttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Reads each response body and asks the subclass whether it tells of an expired session; the
 * subclass may then answer with another response, or null to hand the original one on.
 */
public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // peekBody copies the body without consuming it, so the response handed on can still be
        // read; a response with no body counts as empty text.
        String body = response.body() != null ? response.peekBody(Long.MAX_VALUE).string() : "";
        if (isResponseExpired(response, body)) {
            Response replaced = responseExpired(chain, body);
            if (replaced != null) {
                // The original is closed before it is replaced, releasing its connection.
                response.close();
                return replaced;
            }
        }
        return response;
    }

    public abstract boolean isResponseExpired(Response response, String bodyString);

    public abstract Response responseExpired(Interceptor.Chain chain, String bodyString);
}
