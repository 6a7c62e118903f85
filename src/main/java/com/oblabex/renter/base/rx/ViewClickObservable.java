/*
 * Turns clicks on one View into an Observable that emits Notification.INSTANCE once per click.
 * Subscribing on the main thread installs a Listener as the view's click listener, and disposing
 * it removes that listener again.
 */
package com.oblabex.renter.base.rx;

import android.view.View;

import io.reactivex.android.MainThreadDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

final class ViewClickObservable extends Observable<Object> {
  private final View view;

  ViewClickObservable(View view) {
    this.view = view;
  }

  @Override
  protected void subscribeActual(Observer<? super Object> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    // onSubscribe runs before the listener is attached, so the observer already holds the
    // disposable when the first click arrives.
    observer.onSubscribe(listener);
    view.setOnClickListener(listener);
  }

  final static class Listener extends MainThreadDisposable implements View.OnClickListener {
    private final View view;
    private final Observer<? super Object> observer;

    Listener(View view, Observer<? super Object> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override
    public void onClick(View v) {
      if (!isDisposed()) {
        observer.onNext(Notification.INSTANCE);
      }
    }

    @Override
    protected void onDispose() {
      view.setOnClickListener(null);
    }
  }
}
