package com.oblabex.renter.helper;

/**
 * 接口回调
 * @param <T>
 */
public interface ResultCallback<T> {
    /**
     * Delivers one result; BillCouponLoader passes null when loading fails.
     */
    void onResult(T t);

}
