/*
 * Gives an edit field whose backspace presses can be caught by a registered listener, whether the
 * input method sends a DEL key event or asks to delete one character before the cursor.
 * onCreateInputConnection wraps the platform connection in DelKeyInputConnection. That wrapper
 * turns a one-character backward delete into a DEL press and release, and sends both through
 * sendKeyEvent, which hands the press to the listener. Without a listener, every event and
 * deletion falls through to the wrapped connection.
 */
package com.oblabex.renter.wallet.widget.gridpasswordview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 修复android输入法删除键bug的控件
 */
public class ImeDelBugFixedEditText extends AppCompatEditText {
  /**
   * Set through setDelKeyEventListener; while it is null, DEL presses edit the text normally.
   */
  private DelKeyListener delKeyListener;

  public ImeDelBugFixedEditText(Context context) {
    super(context);
  }

  public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
  }

  private class DelKeyInputConnection extends InputConnectionWrapper {

    public DelKeyInputConnection(InputConnection target, boolean mutable) {
      super(target, mutable);
    }

    @Override public boolean sendKeyEvent(KeyEvent event) {
      // Only the press half goes to the listener and is consumed, so one backspace fires onDelKey
      // once; the matching release still reaches the wrapped connection.
      if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
        if (delKeyListener != null) {
          delKeyListener.onDelKey();
          return true;
        }
      }
      return super.sendKeyEvent(event);
    }

    @Override public boolean deleteSurroundingText(int beforeLength, int afterLength) {
      // Only backward deletes of exactly one character are rewritten; larger ranges, or deletes
      // after the cursor, go straight to the wrapped connection.
      if (beforeLength == 1 && afterLength == 0) {
        // The release is sent only if the press returned true, and the result is true only when
        // both sends succeed.
        return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
      }
      return super.deleteSurroundingText(beforeLength, afterLength);
    }
  }

  public void setDelKeyEventListener(DelKeyListener listener) {
    this.delKeyListener = listener;
  }

  public interface DelKeyListener {
    void onDelKey();
  }
}
