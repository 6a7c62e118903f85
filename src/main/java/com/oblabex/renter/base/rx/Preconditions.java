/*
 * Static guards for the Rx view helpers: a null check that delegates to Objects.requireNonNull,
 * and a main-thread check that reports failure through the observer instead of throwing.
 */
package com.oblabex.renter.base.rx;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import io.reactivex.disposables.Disposables;
import io.reactivex.Observer;

import java.util.Objects;

/**
 * Helper methods.
 */
@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
public final class Preconditions {
  private Preconditions() {
    throw new AssertionError("No instances.");
  }

  public static void checkNotNull(Object value, String message) {
    Objects.requireNonNull(value, message);
  }

  /**
   * Off the main looper, the observer first gets an empty disposable, because Rx expects
   * onSubscribe before onError. The method then returns false so the caller stops.
   */
  public static boolean checkMainThread(Observer<?> observer) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      observer.onSubscribe(Disposables.empty());
      observer.onError(new IllegalStateException(
          "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
      return false;
    }
    return true;
  }
}
