/*
 * A one-method listener that receives a single result of type T.
 */
package com.oblabex.renter.util;

/**
 * Hands one result back to the caller (e.g. the review a user submitted in the evaluate dialog).
 */
public interface SimpleCallback<T> {
    void onResult(T result);
}
