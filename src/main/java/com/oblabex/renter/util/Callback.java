package com.oblabex.renter.util;

/**
 * Hands one value back to the caller.
 */
public interface Callback<T> {
    void call(T t);
}
