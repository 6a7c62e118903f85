/*
 * Callback that receives the string result of an execution.
 */
package com.garmetor.hybrid.mgwebkit;

public interface  ServiceCallback {

    /**
     * 执行结果
     *
     * @param result 执行的结果
     */
    void onResult(String result);

}
