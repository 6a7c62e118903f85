/*
 * Button that ignores a click arriving less than 500 ms after the last accepted one, while still
 * reporting that click as handled.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AsyncButton extends AppCompatButton {
  Context context;
  private long lastClickTime;

  public AsyncButton(Context context) {
    super(context);
  }

  public AsyncButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AsyncButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Only accepted clicks reset the timer. With clicks at 1000, 1300 and 1600 ms, the first is
   * accepted, the second is dropped (300 ms later) and the third is accepted (600 ms after the
   * first). The field starts at 0, so the first click always passes.
   */
  public boolean isFastClick() {
    long time = System.currentTimeMillis();
    long timeD = time - lastClickTime;
    if (timeD < 500l) {
      return true;
    }
    lastClickTime = time;
    return false;
  }


  @Override public boolean performClick() {
    if (isFastClick()) {
      // Returning true marks the dropped click as consumed without running the click listener.
      return true;
    } else {
      lastClickTime = System.currentTimeMillis();
      return super.performClick();
    }
  }
}
