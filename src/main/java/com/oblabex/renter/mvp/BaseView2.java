/*
 * Deprecated MVP view contract for receiving a presenter and initialising.
 */
package com.oblabex.renter.mvp;

@Deprecated
public interface BaseView2<T> extends ContextHolder {
    void setPresenter(T presenter);

    void init();
}
