/*
 * Forwards onNext and onError to a ResponseCallback only while the callback exists and, when the
 * context is an Activity, while that activity is not finishing; completion is ignored.
 */
package com.oblabex.renter.http.rx;

import android.app.Activity;
import android.content.Context;

import rx.Subscriber;

/**
 * Hands a request's result or error to its callback, unless the screen that made the request is
 * finishing by then.
 */
public class ContextSubscriber<T> extends Subscriber<T> {

    private final Context context;
    private final ResponseCallback<T> callback;

    public ContextSubscriber(Context context, ResponseCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onNext(T t) {
        if (isAlive()) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isAlive()) {
            callback.onError(e);
        }
    }

    @Override
    public void onCompleted() {
    }

    private boolean isAlive() {
        // A non-Activity context always counts as alive. The check is made at each delivery, so a
        // result that arrives after the screen starts finishing is dropped silently.
        return callback != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    public interface ResponseCallback<T> {
        void onSuccess(T obj);

        void onError(Throwable error);
    }
}
