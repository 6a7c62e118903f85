/*
 * Typed view contract: P fixes which presenter setPresenter accepts, and getContext gives that
 * presenter a Context.
 */
package com.fenrezo.acn.im.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * A view of the IM screens: it receives its presenter, and its lifecycle drives the presenter's.
 */
public interface IView<P extends IPresenter> extends LifecycleOwner {

    void setPresenter(P presenter);

    Context getContext();
}
