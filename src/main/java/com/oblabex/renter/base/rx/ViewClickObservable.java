package com.oblabex.renter.base.rx;

import android.view.View;

import io.reactivex.android.a;
import io.reactivex.l;
import io.reactivex.r;

final class ViewClickObservable extends l<Object> {
  private final View view;

  ViewClickObservable(View view) {
    this.view = view;
  }

  @Override
  protected void subscribeActual(r<? super Object> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    view.setOnClickListener(listener);
  }

  final static class Listener extends a implements View.OnClickListener {
    private final View view;
    private final r<? super Object> observer;

    Listener(View view, r<? super Object> observer) {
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
