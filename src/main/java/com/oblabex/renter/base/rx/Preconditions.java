package com.oblabex.renter.base.rx;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import io.reactivex.disposables.c_2;
import io.reactivex.r;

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

  public static boolean checkMainThread(r<?> observer) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      observer.onSubscribe(c_2.b());
      observer.onError(new IllegalStateException(
          "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
      return false;
    }
    return true;
  }
}
