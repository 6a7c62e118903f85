/*
 * Pairs a code string with a title; the empty constructor leaves both null.
 */
package com.oblabex.renter.model.event;

public class HomeListEvent {
  public String code;
  public String title;

  public HomeListEvent() {
  }

  public HomeListEvent(String code, String title) {
    this.code = code;
    this.title = title;
  }
}
