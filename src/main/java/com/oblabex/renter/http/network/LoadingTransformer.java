/*
 * Applied with compose, it subscribes upstream on rx's io scheduler and delivers onNext, onError
 * and onCompleted on Android's main looper.
 */
package com.oblabex.renter.http.network;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request off the main thread and hands its results back on the main thread, where the
 * screens show them.
 */
public class LoadingTransformer<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
