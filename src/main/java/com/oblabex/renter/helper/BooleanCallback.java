package com.oblabex.renter.helper;

/**
 * 接口回调
 * @param <T>
 */
public interface BooleanCallback<T> {
    /**
     * onResult takes a primitive boolean whatever T is declared as.
     */
    void onResult(boolean t);

}
