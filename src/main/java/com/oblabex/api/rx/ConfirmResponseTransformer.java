/*
 * Chains ResponseTransformer's checks and then maps each body to its content, so subscribers see
 * only the payload, while errors from the checks pass through unchanged. The unwrap runs on the
 * main thread because it comes after that transformer's observeOn.
 */
package com.oblabex.api.rx;

import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * As ResponseTransformer, then passes on only the body's content.
 */
public class ConfirmResponseTransformer<T> implements ObservableTransformer<RespBase<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<RespBase<T>> upstream) {
        return upstream.compose(new ResponseTransformer<T>()).map(new Function<RespBody<T>, T>() {
            @Override
            public T apply(RespBody<T> body) {
                return body.content;
            }
        });
    }
}
