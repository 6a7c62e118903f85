/*
 * Generic callback that delivers one typed result through success; it declares no failure method.
 */
package com.oblabex.renter.common.call.interfaces;

public interface ServiceEvaluateCallBack<T> {
    void success(T result);
}
