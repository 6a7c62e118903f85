/*
 * Unchecked exception that navigators pass to callbacks, such as when no target is found.
 */
package com.garmetor.android.aladdin.exception;

/**
 * RuntimeException of Aladdin
 */
public class AladdinException extends RuntimeException {

  public AladdinException(String s) {
    super(s);
  }

  public AladdinException(String s, Throwable e) {
    super(s, e);
  }
}
