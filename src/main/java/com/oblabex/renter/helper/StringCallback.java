package com.oblabex.renter.helper;

/**
 * 接口回调
 * @param <T>
 */
public interface StringCallback<T> {
    /**
     * Single-method callback; onResult receives a value of the declared type.
     */
    void onResult(T t);

}
