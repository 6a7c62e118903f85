/*
 * Base for presenters bound to a view. The constructor registers the presenter with its view and
 * adds it as an observer of the view's lifecycle. Subclasses pass their RxJava subscriptions to
 * addDispose, and all of them are disposed when that lifecycle reaches ON_DESTROY.
 */
package com.fenrezo.acn.im.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenrezo.acn.im.contract.IPresenter;
import com.fenrezo.acn.im.contract.IView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<T extends IView> implements IPresenter {
    protected T mView;

    private String mTag = getClass().getSimpleName();
    private CompositeDisposable mCompositeDisposable;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner owner) {
        unDispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    private void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }


    public BasePresenter(T view) {
        this.mView = view;
        mView.setPresenter(this);
        mView.getLifecycle().addObserver(this);
    }

    private void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            // Setting the disposed container to null lets a later addDispose start a fresh one,
            // because adding to a disposed container would dispose the new subscription at once.
            mCompositeDisposable = null;
        }
    }

    protected void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
