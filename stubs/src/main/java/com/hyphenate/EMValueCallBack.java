// Stand-in for the EaseMob SDK's EMValueCallBack: the value an operation gives, or its error.
package com.hyphenate;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
