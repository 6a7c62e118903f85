/*
 * Callback for a request: completion, success with its response, or failure with a code and
 * message.
 */
package com.garmetor.hybrid.mgwebkit;

public interface RequestCallback {

    /**
     * 请求完成
     */
    void onComplete();

    /**
     * 请求成功的回调
     */
    void onSuccess(String response);

    /**
     * 请求失败
     */
    void onError(int requestCode, String errorMsg);

}
