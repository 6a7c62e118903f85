/*
 * View contract: one-time init, receiving its presenter and exposing an Android Context.
 */
package com.oblabex.renter.base.presenter;

import android.content.Context;

/**
 * BaseView
 *
 */
public interface BaseView<T> {
    void init();

    void setPresenter(T presenter);

    Context getContext();
}
