// Stand-in for the EaseMob SDK's EMCallBack: the end of an operation.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
