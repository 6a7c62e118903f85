package com.oblabex.renter.http.rx;

import com.oblabex.api.ApiException;
import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;

import rx.functions.Func1;

/**
 * Maps a list response to its body (content and page) when its head and result codes are successes,
 * so a paged screen can read the page count beside the content; any other response becomes an
 * ApiException, as ResponseTransformer2 does for plain content.
 */
public class ListResponseTransformer<T> implements Func1<RespBase<T>, RespBody<T>> {

    @Override
    public RespBody<T> call(RespBase<T> resp) {
        if (resp.head == null || !ApiException.isCodeSuccess(resp.head.code)) {
            throw new ApiException(resp.head == null ? "" : resp.head.msg, resp.head == null ? null : resp.head.code);
        }
        if (resp.body != null && resp.body.result != null && !ApiException.isResultCodeSuccess(resp.body.result.resultCode)) {
            throw new ApiException(resp.body.result.resultMsg, resp.body.result.resultCode, resp.body);
        }
        return resp.body;
    }
}
