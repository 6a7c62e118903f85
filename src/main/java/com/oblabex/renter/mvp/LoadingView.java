/*
 * Deprecated MVP view contract that adds calls to show and cancel loading.
 */
package com.oblabex.renter.mvp;

@Deprecated
public interface LoadingView<T> extends BaseView2<T> {
    void loading(boolean canCancel);

    void cancelLoading();
}
