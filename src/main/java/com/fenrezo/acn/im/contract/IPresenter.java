/*
 * Marker contract for presenters, also used as the bound of IView's type parameter P.
 */
package com.fenrezo.acn.im.contract;

import androidx.lifecycle.LifecycleObserver;

/**
 * A presenter of the IM screens; it observes its view's lifecycle, and the view starts it once ready.
 */
public interface IPresenter extends LifecycleObserver {

    void start();
}
