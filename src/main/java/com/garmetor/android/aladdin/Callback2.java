package com.garmetor.android.aladdin;

/**
 * Optional: navigators check for null before calling either method.
 */
public interface Callback2 {

    /**
     * 路由请求成功是的处理
     */
    void onSuccess();

    /**
     * 路由请求异常处理
     *
     * @param th the exception on error
     */
    void onError(Throwable th);
}
