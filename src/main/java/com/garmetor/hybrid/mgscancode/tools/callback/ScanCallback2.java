/*
 * Callback that receives either a result (content and its type) or an error given as code, message
 * and status.
 */
package com.garmetor.hybrid.mgscancode.tools.callback;

public interface ScanCallback2 {

    void onResult(String content, String type);

    void onError(String code, String message, String status);
}
