/*
 * onResult forwards to onSuccess and onSuccess does nothing, so a subclass that overrides onResult
 * without calling super never reaches onSuccess.
 */
package com.oblabex.renter.util;

/**
 * Hands a request's result back to the screen that asked: onResult, which passes it on to onSuccess
 * unless the screen takes it there.
 */
public abstract class ApiCallback<T> {

    public void onResult(T data) {
        onSuccess(data);
    }

    public void onSuccess(T data) {
    }
}
