/*
 * Splits the mixed stream of ApiClient.upload: Integer items go to onProgress, always with isError
 * false, and any other item is cast unchecked to T and passed to onSuccess. Errors go to
 * onUploadFailed.
 */
package com.oblabex.api.observer;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of an upload (ApiClient.upload): each Integer it receives is the progress in percent, the
 * other value the upload's result.
 */
public abstract class UploadCallback<T> extends DisposableObserver<Object> {

    public abstract void onProgress(int index, boolean isError);

    public abstract void onSuccess(T result);

    public abstract void onUploadFailed(Throwable e);

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object value) {
        if (value instanceof Integer) {
            onProgress((Integer) value, false);
        } else {
            onSuccess((T) value);
        }
    }

    @Override
    public void onError(Throwable e) {
        onUploadFailed(e);
    }

    /**
     * Completion needs no handling, because the result has already come through onNext.
     */
    @Override
    public void onComplete() {
    }
}
