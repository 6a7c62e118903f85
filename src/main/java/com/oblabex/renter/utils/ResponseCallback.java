/*
 * A one-method listener that receives a request's result of type T.
 */
package com.oblabex.renter.utils;

/**
 * Receives the answer of a request a screen started.
 */
public interface ResponseCallback<T> {

    void onResponse(T data);
}
