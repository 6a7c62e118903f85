package com.oblabex.api.rx;

import com.oblabex.api.ApiException;
import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * Passes on the body of a response whose head and result codes are successes (an empty body when the
 * response has none), on the main thread; any other response becomes an ApiException.
 */
public class ResponseTransformer<T> implements ObservableTransformer<RespBase<T>, RespBody<T>> {

    @Override
    public ObservableSource<RespBody<T>> apply(Observable<RespBase<T>> upstream) {
        return upstream.map(new Function<RespBase<T>, RespBody<T>>() {
            @Override
            public RespBody<T> apply(RespBase<T> resp) {
                if (resp.head == null || !ApiException.isCodeSuccess(resp.head.code)) {
                    throw new ApiException(resp.head == null ? "" : resp.head.msg, resp.head == null ? null : resp.head.code);
                }
                if (resp.body != null && resp.body.result != null && !ApiException.isResultCodeSuccess(resp.body.result.resultCode)) {
                    throw new ApiException(resp.body.result.resultMsg, resp.body.result.resultCode, resp.body);
                }
                return resp.body != null ? resp.body : new RespBody<T>();
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
