package com.oblabex.renter.http.network;

import com.oblabex.api.model.RespBase;

import rx.Observable;

/**
 * Passes on the content of a response whose head and result codes are successes; any other
 * response becomes an ApiException.
 */
public class ResponseTransformer2<T> implements Observable.Transformer<RespBase<T>, T> {

    @Override
    public Observable<T> call(Observable<RespBase<T>> upstream) {
        return upstream.map(new ContentTransformer<T>());
    }
}
